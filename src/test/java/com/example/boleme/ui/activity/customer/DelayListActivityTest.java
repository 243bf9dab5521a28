/*
 * Drives a pending delay request through review as user 1001. The test goes from the customer hub
 * to the delay list, opens one request, checks that its single photo is read-only, then passes it
 * through the confirmation dialog. It checks the result both on screen and in the fake server's
 * tables. The list is found with ReportExamineActivityTest.list, so this screen must host a
 * ReportAllFragment tab whose list is rv_reportAll.
 */
package com.example.boleme.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;

import com.example.boleme.ClueTestCase;
import com.example.boleme.R;
import com.example.boleme.ui.activity.MainActivity;
import com.example.boleme.ui.fragment.customer.ReportAllFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DelayListActivityTest extends ClueTestCase {

    @Test
    public void passAPendingDelayRequestExtendsTheProtection() throws Exception {
        MainActivity main = openMain("1001");
        tapCustomerEntry(main, R.id.tv_delay_apply);
        DelayListActivity review = nextScreen(DelayListActivity.class);
        // The delay review screen reuses the report review's all-items tab, so the same lookup by
        // fragment class applies.
        RecyclerView all = ReportExamineActivityTest.list(review, ReportAllFragment.class);
        // Both rows come from one load, so the second brand is asserted only after the first row
        // has been bound.
        waitFor(() -> row(all, "京东") != null);
        assertNotNull(row(all, "小米"));

        tapItem(all, "京东");
        DelayDetailActivity detail = nextScreen(DelayDetailActivity.class);
        waitFor(() -> "待审核".equals(text(detail, R.id.tv_status)));
        // the request's photo is shown read-only: no delete icon, nor its word
        RecyclerView photos = detail.findViewById(R.id.rv_attachment);
        // The test waits for exactly one bound child before it looks for the delete word, so an
        // empty list cannot pass the check by having nothing in it.
        waitFor(() -> photos.getChildCount() == 1);
        assertNull(withText(photos, "删除"));
        click(detail, R.id.btn_pass);
        tapInDialog("确定");

        waitFor(() -> "已通过".equals(text(detail, R.id.tv_status)));
        // Passing must change two things: protection 6001's stored status becomes 2, and a 30-day
        // delay is added for customer 6101. That delay is credited to the requester 1002, not to
        // the reviewer 1001.
        assertEquals("2", record("protections", "protectionId", "6001").get("status").getAsString());
        JsonObject delay = server.db.where("delays", d -> "6101".equals(d.get("customerId").getAsString())
                && "30".equals(d.get("dayNumber").getAsString())).get(0);
        assertEquals("1002", delay.get("userId").getAsString());
    }
}
