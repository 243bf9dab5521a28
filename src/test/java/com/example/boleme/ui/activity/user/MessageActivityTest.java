/*
 * Tests the message list reached from the user tab: opening a message, marking a channel read,
 * routing to a customer screen according to where the customer now stands, and paging. openChannel
 * goes from the user tab to the message box and then a channel, and it waits until the first page
 * holds the expected row count. State lives in server.db, where a message is read when its state
 * is 0. Tests change customers or messages there before opening the list, so the screen's requests
 * see the change.
 */
package com.example.boleme.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.boleme.R;
import com.example.boleme.UserTabTestCase;
import com.example.boleme.model.home.MessageModel;
import com.example.boleme.ui.activity.customer.CustomerDetailActivity;
import com.example.boleme.ui.activity.customer.OceanDetailActivity;
import com.example.boleme.ui.activity.customer.PreviewDetailActivity;
import com.example.boleme.ui.activity.home.ProgramDetailsActivity;
import com.example.boleme.ui.adapter.user.MessageAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends UserTabTestCase {

    private MessageActivity openWorkNotices() throws Exception {
        // The work channel's first page holds 10 rows, and the scrolling test expects a second
        // page of 2 more, 12 in all.
        return openChannel(R.id.rl_work, 10);
    }

    private MessageActivity openChannel(int channel, int rows) throws Exception {
        openUserTab("1001").findViewById(R.id.rl_message).performClick();
        MyMessageActivity box = next(main, MyMessageActivity.class);
        box.findViewById(channel).performClick();
        MessageActivity list = next(box, MessageActivity.class);
        waitFor(() -> adapter(list).getData().size() == rows);
        return list;
    }

    private static MessageAdapter adapter(MessageActivity list) {
        return (MessageAdapter) ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter();
    }

    private static void clickRow(MessageActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // Scrolling to the row first binds a view holder for it. Without this, rows beyond the
        // screen give null.
        rv.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
    }

    private boolean read(int messageId) {
        JsonObject m = server.db.find("messages", "id", String.valueOf(messageId));
        // State 0 means read, so this is true once the server has recorded the open.
        return m.get("state").getAsInt() == 0;
    }

    /** Opening a work notice opens its customer and marks it read; 一键已读 marks the whole channel read. */
    @Test
    public void openMessageThenMarkAllRead() throws Exception {
        MessageActivity list = openWorkNotices();
        assertEquals("工作通知", text(list, R.id.tv_title));
        MessageModel.ListBean first = adapter(list).getItem(0);
        assertEquals("客户动态 1", first.getContent());
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        assertTrue(text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tv_time).startsWith("2026-12-"));
        assertEquals(View.GONE, list.findViewById(R.id.nodata).getVisibility());

        clickRow(list, 0);
        // The wait covers both the server row and the adapter item, so the list must have
        // refreshed its own copy as well.
        waitFor(() -> read(511) && adapter(list).getItem(0).getState() == 0);
        Intent detail = nextStarted(list);
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra("customerId"));

        list.findViewById(R.id.btn_other).performClick();
        clickInDialog("确定");
        waitFor(() -> "全部已读".equals(ShadowToast.getTextOfLatestToast()));
        // Every type 1 message of user 1001 must now be read. Message 541 keeps state 1, so it
        // lies outside that set and proves the marking stays within the channel.
        assertTrue(server.db.where("messages", m -> "1".equals(m.get("type").getAsString())
                && m.get("userId").getAsInt() == 1001).stream().allMatch(m -> m.get("state").getAsInt() == 0));
        assertEquals(1, server.db.find("messages", "id", "541").get("state").getAsInt());
    }

    /** Where the customer stands now decides the screen: the ocean opens its detail, a report under review its
     *  preview, a customer on file nowhere is told deleted. */
    @Test
    public void customerStandingDecidesTheScreen() throws Exception {
        // Customer 2002 moves from the customers table to the ocean table, and 2003 is removed
        // entirely, so each row clicked below hits a different route.
        JsonObject fallen = server.db.find("customers", "customerId", "2002");
        server.db.remove("customers", "customerId", "2002");
        server.db.table("ocean").add(fallen);
        server.db.remove("customers", "customerId", "2003");
        // Message 515 is pointed at customer 5101, whose report is under review, so opening it
        // leads to the preview.
        server.db.find("messages", "id", "515").addProperty("customerId", 5101); // 三元, reported by 李娜
        MessageActivity list = openWorkNotices();
        clickRow(list, 1); // 512: customer 2002
        Intent opened = nextStarted(list);
        assertEquals(OceanDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent is replayed to check that the ocean detail loads the moved customer.
        OceanDetailActivity ocean = start(OceanDetailActivity.class, opened);
        waitFor(() -> text(ocean, R.id.tv_brand_name).startsWith("农夫山泉"));

        clickRow(list, 4); // 515: report 5001 of customer 5101
        Intent preview = nextStarted(list);
        assertEquals(PreviewDetailActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the report's id 5001 as customerId, not the customer's own 5101.
        assertEquals("5001", preview.getStringExtra("customerId"));

        clickRow(list, 5); // 516: customer 2003
        // A customer found in neither table is answered with the deleted toast, which is all this
        // checks.
        waitFor(() -> "客户已经删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A system message opens the plan it names. */
    @Test
    public void systemMessageOpensItsPlan() throws Exception {
        MessageActivity list = openChannel(R.id.rl_message, 3);
        clickRow(list, 0); // 501: plan 3901
        ProgramDetailsActivity plan = next(list, ProgramDetailsActivity.class);
        waitFor(() -> "方案编号：FA20261203001".equals(text(plan, R.id.tv_programmenumber)));
    }

    /** Scrolling to the end loads the next page; the last page ends loading. */
    @Test
    public void scrollingLoadsTheNextPage() throws Exception {
        MessageActivity list = openWorkNotices();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // A scroll far past the end reaches the last row, which makes the list load its next page.
        rv.scrollBy(0, 100000);
        // Twelve rows mean the second page added two, and its last item is message 12.
        waitFor(() -> adapter(list).getData().size() == 12);
        assertEquals("客户动态 12", adapter(list).getItem(11).getContent());
    }
}
