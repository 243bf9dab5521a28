/*
 * Drives user 1001 from the main screen into the clue list and narrows it with the 所属行业 filter set
 * to 食品. It then grabs the pool clue 稻香村 and checks the outcome in the server's clues data and in
 * the toast. Each step waits on what the screen shows, because lists and results arrive from
 * server replies.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.boleme.ClueTestCase;
import com.example.boleme.R;
import com.example.boleme.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerInfoActivityTest extends ClueTestCase {

    @Test
    public void browseFilterByIndustryAndGrabAPoolClue() throws Exception {
        MainActivity main = openMain("1001");
        tapCustomerEntry(main, R.id.tv_info);
        CustomerInfoActivity clues = nextScreen(CustomerInfoActivity.class);
        RecyclerView list = clues.findViewById(R.id.rv_customer_info);
        // The list is filled by a reply, so 万科 showing marks the unfiltered list as loaded before
        // anything is asserted.
        waitFor(() -> row(list, "万科") != null);
        assertNotNull(row(list, "新东方"));

        // filter: 所属行业 = 食品
        click(clues, R.id.ll_choose);
        View panel = waitForPopup(clues, "popChoose");
        tapItem(panel, "食品");
        panel.findViewById(R.id.btn_sure).performClick();
        // The filtered reply replaces the rows, and 万科 vanishing marks that point; checking 稻香村
        // earlier could pass on the old rows.
        waitFor(() -> row(list, "万科") == null);
        assertNotNull(row(list, "稻香村"));
        assertNull(row(list, "新东方"));

        // grab the pool clue
        row(list, "稻香村").findViewById(R.id.img_type).performClick();
        tapInDialog("确定");
        // The grab shows on the server side: the clue with customerId 3001 now carries userId
        // 1001, the signed-in user.
        waitFor(() -> "1001".equals(record("clues", "customerId", "3001").get("userId").getAsString()));
        waitFor(() -> "成功".equals(toast()));
    }
}
