/*
 * Submits plan 3901 for approval from ProgramDetailsActivity, whose button reads 提交审批 once the
 * plan has loaded. One test catches the picture picker's request and answers it with a real JPEG
 * from the cache directory. It then checks that the plan's status moves to 005 and that an
 * approvals row holds the remark and a .jpg image. The other test shows that without a photo the
 * text is required. An empty submit is refused with a toast and leaves status 003, and adding text
 * lets it through.
 */
package com.example.boleme.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.example.boleme.OrderPlanTestCase;
import com.example.boleme.R;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked photo is decoded as under the app's start
public class ApprovalActivityTest extends OrderPlanTestCase {

    /**
     * Both tests start here, so each begins from the same loaded plan 3901 with its approval
     * screen open.
     */
    private ApprovalActivity fromAgreedPlan() throws Exception {
        signIn("1001");
        ProgramDetailsActivity plan = start(ProgramDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgramDetailsActivity.class).putExtra("planId", 3901));
        // The button's label is set only after the plan loads; clicking earlier would act on a
        // different button state.
        waitFor(() -> "提交审批".equals(text(plan, R.id.tv_btn)));
        click(plan, R.id.tv_btn);
        return next(plan, ApprovalActivity.class);
    }

    @Test
    public void aPlanTheCustomerAgreedIsSubmittedWithAPhoto() throws Exception {
        ApprovalActivity approval = fromAgreedPlan();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(approval, R.id.img_approval);
        idle();
        // The picker is not run; its request is captured so the reply below can reuse the exact
        // request code.
        ShadowActivity.IntentForResult picker = shadowOf(approval).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "contract.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small 40 by 30 ARGB bitmap is compressed at quality 90 so the file is a real JPEG
            // the app can decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The reply is shaped as the picture library returns a selection: an array list of one
        // path under EXTRA_RESULT_SELECTION.
        shadowOf(approval).callOnActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        ((EditText) approval.findViewById(R.id.ed_info)).setText("客户已签字，请审批");
        click(approval, R.id.btn_yes);

        waitFor(approval::isFinishing);
        assertEquals("提交成功", toast());
        // A successful submit moves the plan's stored status to 005.
        assertEquals("005", row("plans", "3901").get("status").getAsString());
        JsonObject submitted = server.db.find("approvals", "planId", "3901");
        assertEquals("客户已签字，请审批", submitted.get("remarks").getAsString());
        assertTrue(submitted.get("imgs").getAsString().endsWith(".jpg"));
    }

    @Test
    public void withoutAPhotoTheTextIsRequired() throws Exception {
        ApprovalActivity approval = fromAgreedPlan();
        // with no photo there is no delete icon, nor its word
        ArrayList<android.view.View> delete = new ArrayList<>();
        // The search goes by shown text, so it finds no delete control as long as no photo is
        // attached.
        approval.getWindow().getDecorView().findViewsWithText(delete, "删除图片", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue(delete.isEmpty());
        click(approval, R.id.btn_yes);
        assertEquals("请输入提交内容", toast());
        // The refused submit leaves the plan's status unchanged at 003.
        assertEquals("003", row("plans", "3901").get("status").getAsString());
        ((EditText) approval.findViewById(R.id.ed_info)).setText("按合同执行");
        click(approval, R.id.btn_yes);
        waitFor(approval::isFinishing);
        assertEquals("005", row("plans", "3901").get("status").getAsString());
    }
}
