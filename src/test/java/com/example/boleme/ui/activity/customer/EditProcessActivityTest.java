/*
 * Exercises the follow-up record form in two modes. Add mode is reached from a customer's detail
 * screen or started with type 1, a brand and a customerId; edit mode is reached from the record
 * list or started with type 0 and a recordId. The first test fills every part of the form,
 * including the action chooser, the cooperator picker and a gallery photo. After saving, it checks
 * the fake server's records, uploads and customers tables and the reloaded detail page. Other
 * tests cover an edit round trip, the title bar's back arrow in both modes, and the order in which
 * the checks run on save. Each test stores the signed-in token in Constant.token before starting
 * any screen.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.constant.Constant;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditProcessActivityTest extends AppTestCase {
    /**
     * Long enough to pass the content field's minimum length, which the short text in
     * formChecksWhatItSends fails. It is also distinctive enough that the saved record can be
     * found by exact equality.
     */
    private static final String CONTENT = "拜访市场总监，介绍社区电梯媒体在北京上海两地的覆盖情况，客户对年度框架合作有兴趣。";

    /**
     * Sets the text without a keyboard; the field's input filters still apply, and
     * formChecksWhatItSends depends on that.
     */
    private static void type(EditProcessActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * For clicks whose screen starts later, this first waits until the form has queued a started
     * activity; calling next straight away could find nothing.
     */
    private static <T extends android.app.Activity> T opened(android.app.Activity from, Class<T> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    @Test
    public void recordWrittenFromTheCustomerIsSavedWithActionsAndPeopleToInform() throws Exception {
        Constant.token = signIn("1001").getToken();
        CustomerDetailActivity detail = start(CustomerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity.class).putExtra("customerId", "2001"));
        // The detail's record list must have loaded before the process fragment's add button is
        // used.
        waitFor(() -> CustomerDetailActivityTest.records(detail) != null);
        detail.processFragment.getView().findViewById(R.id.img_add).performClick();
        EditProcessActivity form = next(detail, EditProcessActivity.class);
        // The brand comes from the customer the form was opened from.
        assertEquals("蓝月亮", ((TextView) form.findViewById(R.id.tv_brand_name)).getText().toString());
        // no one to inform yet, so nothing to delete
        assertEquals(android.view.View.GONE, form.findViewById(R.id.iv_remind_del).getVisibility());

        type(form, R.id.et_visit, "王强");
        // The follow method is chosen in a dialog, so the looper is idled before CustomerUi.pick
        // looks for the option.
        form.findViewById(R.id.tv_follow_method).performClick();
        idle();
        CustomerUi.pick("面访");
        form.findViewById(R.id.tv_chairman).performClick();
        // The action chooser starts after the tap, so opened waits for it instead of calling next
        // straight away.
        ActionChooseActivity actions = opened(form, ActionChooseActivity.class);
        CustomerUi.click(actions.findViewById(R.id.ll_content), "见面");
        CustomerUi.click(actions.findViewById(R.id.rg_choose), "已合作");
        actions.findViewById(R.id.btn_other).performClick();
        // The chooser's picks come back to the form, which joins them with a semicolon in chooser
        // order.
        CustomerUi.returnResult(form, actions);
        assertEquals("见面;已合作", ((TextView) form.findViewById(R.id.tv_chairman)).getText().toString());

        type(form, R.id.et_content, CONTENT);
        type(form, R.id.et_result, "客户同意下周洽谈框架合同");
        form.findViewById(R.id.tv_follow_status).performClick();
        idle();
        CustomerUi.pick("成交");

        form.findViewById(R.id.tv_remind_other).performClick();
        AddCooperatorActivity picker = next(form, AddCooperatorActivity.class);
        EditText name = picker.findViewById(R.id.et_search);
        name.setText("李娜");
        // The search action triggers the picker's lookup; the results list is then polled until
        // the name appears.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView people = picker.findViewById(R.id.rv_customer);
        waitFor(() -> CustomerUi.text(people, "李娜") != null);
        CustomerUi.clickRow(people, "李娜");
        picker.findViewById(R.id.btn_other).performClick();
        CustomerUi.returnResult(form, picker);

        // a photo from the gallery is uploaded for the record
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = form.findViewById(R.id.rv_add_img);
        // The grid is laid out so that child 0, the add cell, exists to be clicked.
        CustomerUi.layout(photos);
        photos.getChildAt(0).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "visit.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The gallery's answer is one path under PictureConfig.EXTRA_RESULT_SELECTION, pointing to
        // the 8 by 8 JPEG written just above.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Arrays.asList(photo.getPath()))));
        // The adapter grows from one item to two once the picked photo is added next to the add
        // cell.
        waitFor(() -> photos.getAdapter().getItemCount() == 2);

        form.findViewById(R.id.btn_save).performClick();
        waitFor(form::isFinishing);
        // Exactly one saved record may carry CONTENT. It must name the picked cooperator as
        // notifier and carry the URL of the first upload, and the customer's follow status must
        // match the form's choice.
        List<JsonObject> saved = server.db.where("records", r -> CONTENT.equals(r.get("content").getAsString()));
        assertEquals(1, saved.size());
        assertEquals("李娜", saved.get(0).get("notifier").getAsString());
        assertEquals(server.db.table("uploads").get(0).get("url").getAsString(), saved.get(0).get("url").getAsString());
        assertEquals("成交", server.db.find("customers", "customerId", "2001").get("followStatus").getAsString());
        // the customer's page reloads and lists the new record
        waitFor(() -> CustomerDetailActivityTest.records(detail) != null
                && CustomerUi.column(CustomerDetailActivityTest.records(detail), R.id.tv_record_type).size() == 3);
        assertEquals("成交", ((TextView) detail.findViewById(R.id.tv_follow_status)).getText().toString());
    }

    @Test
    public void ownRecordIsEditedFromTheRecordList() throws Exception {
        Constant.token = signIn("1001").getToken();
        CustomerRecordActivity records = start(CustomerRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_record);
        waitFor(() -> CustomerUi.text(list, "面访") != null);
        CustomerUi.row(list, "面访").findViewById(R.id.tv_edit).performClick();
        EditProcessActivity form = next(records, EditProcessActivity.class);
        // The form loads the record asynchronously; the visitor field filling in shows the load
        // has finished, so the change below is made to loaded data.
        waitFor(() -> "王强".equals(((TextView) form.findViewById(R.id.et_visit)).getText().toString()));

        type(form, R.id.et_result, "方案已发，等待客户内部评审");
        form.findViewById(R.id.btn_save).performClick();
        waitFor(form::isFinishing);
        // Only record 3001 is edited, and its result field takes the new text.
        assertEquals("方案已发，等待客户内部评审", server.db.find("records", "id", "3001").get("result").getAsString());
    }

    /** A new record binds its own back and an edited one the title bar's; either way the arrow at the left closes the form. */
    @Test
    public void titleBarArrowClosesTheFormInBothModes() throws Exception {
        Constant.token = signIn("1001").getToken();
        // Edit mode is opened with an existing record and waits for it to load; add mode needs no
        // load before the arrow is tapped.
        EditProcessActivity edit = start(EditProcessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditProcessActivity.class).putExtra("type", 0).putExtra("recordId", "3001"));
        waitFor(() -> "王强".equals(((TextView) edit.findViewById(R.id.et_visit)).getText().toString()));
        tapTitleBarLeft(edit);
        assertTrue(edit.isFinishing());

        EditProcessActivity add = start(EditProcessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditProcessActivity.class)
                        .putExtra("type", 1).putExtra("brand", "蓝月亮").putExtra("customerId", "2001"));
        tapTitleBarLeft(add);
        assertTrue(add.isFinishing());
    }

    @Test
    public void formChecksWhatItSends() throws Exception {
        Constant.token = signIn("1001").getToken();
        EditProcessActivity form = start(EditProcessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditProcessActivity.class)
                        .putExtra("type", 1).putExtra("brand", "蓝月亮").putExtra("customerId", "2001"));
        // The emoji is a surrogate pair that the field's filter removes, leaving only the
        // preceding text.
        type(form, R.id.et_visit, "王强\uD83D\uDE00");
        assertEquals("王强", ((TextView) form.findViewById(R.id.et_visit)).getText().toString());

        // With required fields empty, save toasts the required-field message before any other
        // check.
        form.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("\"*\"为必填项", CustomerUi.toast());

        ((TextView) form.findViewById(R.id.tv_follow_method)).setText("面访");
        type(form, R.id.et_content, "客户有兴趣");
        // The follow method is now filled, so the next check reached is the content's minimum
        // length.
        form.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("沟通内容至少填写30个字", CustomerUi.toast());

        type(form, R.id.et_content, CONTENT);
        type(form, R.id.et_result, "待跟进");
        ((TextView) form.findViewById(R.id.tv_follow_status)).setText("商务谈判");
        ((TextView) form.findViewById(R.id.tv_chairman)).setText("见面;已合作");
        ((TextView) form.findViewById(R.id.tv_generalManager)).setText("见面;未合作");
        form.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("请保持所有职务【成交】状态一致", CustomerUi.toast());
        // None of the rejected saves reached the server: the records table still holds its three
        // fixture rows.
        assertEquals(3, server.db.table("records").size());
    }
}
