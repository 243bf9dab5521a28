/*
 * Tests adding a follow-up reminder from the reminder tab of a customer's detail screen. openAdd
 * seeds customer 2201, signs in, opens that customer's detail on tab 4 and taps the tab's add
 * button. The detail activity is kept in a field so the tests can read its reminder list after the
 * add screen closes.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.boleme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddRemindActivityTest extends CustomerPartTestCase {

    private CustomerDetailActivity detail;

    /**
     * Every test must go through here, because detail is assigned only by this method.
     */
    private AddRemindActivity openAdd() throws Exception {
        customer("2201", "康宁医疗", "直客");
        signIn("1001");
        detail = detail("2201", 4);
        detail.remindFragment.getView().findViewById(R.id.img_add).performClick();
        return next(detail, AddRemindActivity.class);
    }

    @Test
    public void addedReminderShowsInTheCustomersList() throws Exception {
        AddRemindActivity add = openAdd();
        // The add screen shows the brand of the customer it was opened from.
        assertEquals("康宁医疗", ((TextView) add.findViewById(R.id.tv_brand)).getText().toString());
        ((EditText) add.findViewById(R.id.et_content)).setText("下周二回访，带方案");
        add.findViewById(R.id.btn_save).performClick();
        // Saving closes the add screen asynchronously; the reminder list is only checked after
        // that.
        waitFor(add::isFinishing);

        RecyclerView list = detail.remindFragment.getView().findViewById(R.id.rv_remind);
        waitFor(() -> count(list) == 1);
        assertEquals("下周二回访，带方案", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
        // The stored reminder is tied to the customer whose detail opened the screen.
        assertEquals("2201", server.db.table("reminds").get(0).get("customerId").getAsString());
        // Tapping the row opens the reminder's own detail with the same text.
        row(list, 0).performClick();
        RemindDetailActivity remind = next(detail, RemindDetailActivity.class);
        assertEquals("下周二回访，带方案", ((TextView) remind.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void reminderNeedsContent() throws Exception {
        AddRemindActivity add = openAdd();
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入提醒内容", ShadowToast.getTextOfLatestToast());
        // An empty save keeps the screen open and stores nothing.
        assertFalse(add.isFinishing());
        assertEquals(0, server.db.table("reminds").size());
    }
}
