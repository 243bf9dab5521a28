/*
 * Tests grab and delete rules by changing records in the test data at a chosen moment, so the
 * screen and the stored data disagree. A clue that is reassigned between the tap and the
 * confirmation is refused and keeps its new owner. An ocean customer whose approval is set before
 * opening shows the checking label on a non-clickable button. The ocean detail's more menu deletes
 * the record.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.boleme.ClueTestCase;
import com.example.boleme.R;
import com.example.boleme.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Who may grab a clue or an ocean customer, and what the ocean's more-menu allows. */
@RunWith(RobolectricTestRunner.class)
public class ClueRulesTest extends ClueTestCase {

    @Test
    public void aClueTakenMeanwhileCannotBeGrabbed() throws Exception {
        MainActivity main = openMain("1001");
        tapCustomerEntry(main, R.id.tv_info);
        CustomerInfoActivity clues = nextScreen(CustomerInfoActivity.class);
        RecyclerView list = clues.findViewById(R.id.rv_customer_info);
        waitFor(() -> row(list, "万科") != null);
        // The owner is changed after the grab is tapped but before it is confirmed, so the
        // confirmation hits a clue that is already taken.
        row(list, "万科").findViewById(R.id.img_type).performClick();
        record("clues", "customerId", "3003").addProperty("userId", "1002");
        tapInDialog("确定");
        waitFor(() -> toasted("该线索已被抢"));
        // The refused grab must leave user 1002 as the owner.
        assertEquals("1002", record("clues", "customerId", "3003").get("userId").getAsString());
    }

    @Test
    public void anOceanCustomerUnderReviewShowsCheckingAndCannotBeGrabbed() throws Exception {
        openMain("1001");
        // approval is set before the screen opens, so the first load already sees it.
        record("ocean", "customerId", "4002").addProperty("approval", "1");
        OceanDetailActivity detail = start(OceanDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OceanDetailActivity.class).putExtra("customerId", "4002"));
        android.widget.Button rob = detail.findViewById(R.id.btn_rob);
        waitFor(() -> detail.getString(R.string.checking).equals(rob.getText().toString()));
        // Besides the label, the button must also stop accepting taps.
        assertTrue(!rob.isClickable());
    }

    @Test
    public void deleteAnOceanCustomerFromItsMoreMenu() throws Exception {
        openMain("1001");
        OceanDetailActivity detail = start(OceanDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OceanDetailActivity.class).putExtra("customerId", "4003"));
        // Waiting for the brand ensures the menu acts on a loaded customer.
        waitFor(() -> text(detail, R.id.tv_brand_name).startsWith("青岛啤酒"));
        click(detail, R.id.btn_other);
        View menu = waitForPopup(detail, "mPopupWindow");
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_other).getVisibility());
        menu.findViewById(R.id.btn_del).performClick();
        idle();
        tapInDialog("确定");
        waitFor(detail::isFinishing);
        // Deletion removes the record from the ocean data entirely.
        assertNull(record("ocean", "customerId", "4003"));
    }
}
