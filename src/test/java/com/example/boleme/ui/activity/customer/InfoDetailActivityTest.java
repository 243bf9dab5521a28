/*
 * Covers the clue detail screen for a clue the user owns and for one taken from the pool. For the
 * user's own clue, the more menu offers edit and move-to-pool; each goes through its own form or
 * dialog and is checked in the fake server's clues table. A pool clue opened with the 抢 state
 * offers only delete in its menu, and its button claims the clue for user 1001. On an owned clue,
 * the same button opens the report form, and saving that form creates a report and marks the clue
 * as converted.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.boleme.ClueTestCase;
import com.example.boleme.R;
import com.example.boleme.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoDetailActivityTest extends ClueTestCase {

    /** From the customer hub's clue list, user 1001's clue 新东方. */
    private InfoDetailActivity openMyClue() throws Exception {
        MainActivity main = openMain("1001");
        tapCustomerEntry(main, R.id.tv_info);
        CustomerInfoActivity clues = nextScreen(CustomerInfoActivity.class);
        RecyclerView list = clues.findViewById(R.id.rv_customer_info);
        waitFor(() -> row(list, "新东方") != null);
        tapItem(list, "新东方");
        InfoDetailActivity detail = nextScreen(InfoDetailActivity.class);
        waitFor(() -> "负责人：张伟".equals(text(detail, R.id.tv_duty_person)));
        return detail;
    }

    @Test
    public void editMyClueThenMoveItToThePool() throws Exception {
        InfoDetailActivity detail = openMyClue();
        assertEquals("王磊", text(detail, R.id.tv_customer_contact));

        // edit: the more menu offers what the server allows
        click(detail, R.id.btn_other);
        // The popup is found through the activity's mPopupWindow field, and the test waits until
        // it shows.
        View menu = waitForPopup(detail, "mPopupWindow");
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_edit).getVisibility());
        menu.findViewById(R.id.btn_edit).performClick();
        idle();
        AddInfoActivity form = nextScreen(AddInfoActivity.class);
        assertEquals("新东方", text(form, R.id.tv_brand_name));
        ((EditText) form.findViewById(R.id.et_describe)).setText("在线教育投放");
        click(form, R.id.btn_save);
        waitFor(form::isFinishing);
        // Saving changes the summary and sends the existing contact back unchanged.
        assertEquals("在线教育投放", record("clues", "customerId", "3002").get("customerSummary").getAsString());
        assertEquals("王磊", record("clues", "customerId", "3002").getAsJsonArray("contacts").get(0)
                .getAsJsonObject().get("contactName").getAsString());

        // move it to the clue pool
        click(detail, R.id.btn_other);
        // A fresh popup is awaited, because the first one closed when edit was tapped.
        waitForPopup(detail, "mPopupWindow").findViewById(R.id.btn_ocean).performClick();
        idle();
        tapInDialog("确定");
        waitFor(detail::isFinishing);
        // After the move, the clue's stored userId is empty, and the detail screen closes.
        assertTrue(record("clues", "customerId", "3002").get("userId").getAsString().isEmpty());
    }

    @Test
    public void aPoolClueIsGrabbedFromItsDetailAndItsMenuOnlyDeletes() throws Exception {
        openMain("1001");
        // Opened straight away with state 抢 and clue 3003, so the screen shows the grab action
        // instead of the convert one.
        InfoDetailActivity detail = start(InfoDetailActivity.class, new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), InfoDetailActivity.class)
                .putExtra("customerId", "3003").putExtra("state", "抢"));
        android.widget.Button rob = detail.findViewById(R.id.btn_rob);
        waitFor(() -> "抢".equals(rob.getText().toString()));
        click(detail, R.id.btn_other);
        View menu = waitForPopup(detail, "mPopupWindow");
        // For a pool clue, delete is the only visible menu entry.
        assertEquals(View.GONE, menu.findViewById(R.id.btn_edit).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_ocean).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_del).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_toCustomer).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_delay_apply).getVisibility());
        // The menu is closed and the looper idled before the main button is tapped, so the popup
        // does not intercept the click.
        menu.findViewById(R.id.btn_cancel).performClick();
        idle();

        click(detail, R.id.btn_rob);
        tapInDialog("确定");
        waitFor(detail::isFinishing);
        // Grabbing gives the clue to the current user, 1001.
        assertEquals("1001", record("clues", "customerId", "3003").get("userId").getAsString());
    }

    /** 转 on my clue: the report form, filled in, is sent for review and the clue counts as converted. */
    @Test
    public void myClueIsConvertedToAReport() throws Exception {
        InfoDetailActivity detail = openMyClue();
        // On an owned clue the same btn_rob button opens the report form instead of grabbing.
        click(detail, R.id.btn_rob);
        AddCustomerActivity form = nextScreen(AddCustomerActivity.class);
        click(form, R.id.ll_childCompany);
        // A LoadingDialog may show while the subsidiary list loads, so the test waits for the
        // latest dialog to be a different one before picking.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.example.boleme.ui.widget.LoadingDialog));
        pick("北京分公司");
        RecyclerView contacts = form.findViewById(R.id.rv_new_customer);
        // The contacts list is laid out so that row 0 exists and its department field can be
        // filled.
        CustomerUi.layout(contacts);
        ((EditText) contacts.getChildAt(0).findViewById(R.id.et_department)).setText("市场部");
        click(form, R.id.btn_save);
        waitFor(form::isFinishing);
        com.google.gson.JsonObject report = record("reports", "customerId", "3002");
        assertEquals("北京新东方教育科技（集团）有限公司", report.get("customerCompany").getAsString());
        // The new report for 3002 carries the clue's company and statusExamine 0, and the clue's
        // stored status becomes 1.
        assertEquals(0, report.get("statusExamine").getAsInt());
        assertEquals("1", record("clues", "customerId", "3002").get("status").getAsString());
    }
}
