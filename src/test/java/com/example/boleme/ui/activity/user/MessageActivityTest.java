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
import com.example.boleme.ui.adapter.user.MessageAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends UserTabTestCase {

    private MessageActivity openWorkNotices() throws Exception {
        openUserTab("1001").findViewById(R.id.rl_message).performClick();
        MyMessageActivity box = next(main, MyMessageActivity.class);
        box.findViewById(R.id.rl_work).performClick();
        MessageActivity list = next(box, MessageActivity.class);
        waitFor(() -> adapter(list).getData().size() == 10);
        return list;
    }

    private static MessageAdapter adapter(MessageActivity list) {
        return (MessageAdapter) ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter();
    }

    private static void clickRow(MessageActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        rv.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
    }

    private boolean read(int messageId) {
        JsonObject m = server.db.find("messages", "id", String.valueOf(messageId));
        return m.get("state").getAsInt() == 0;
    }

    /** U3: opening a work notice opens its customer and marks it read; 一键已读 marks the whole channel read. */
    @Test
    public void openMessageThenMarkAllRead() throws Exception {
        MessageActivity list = openWorkNotices();
        assertEquals("工作通知", text(list, R.id.tv_title));
        MessageModel.ListBean first = adapter(list).getItem(0);
        assertEquals("客户动态 1", first.getContent());
        assertEquals(View.GONE, list.findViewById(R.id.nodata).getVisibility());

        clickRow(list, 0);
        waitFor(() -> read(511) && adapter(list).getItem(0).getState() == 0);
        Intent detail = nextStarted(list);
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra("customerId"));

        list.findViewById(R.id.btn_other).performClick();
        clickInDialog("确定");
        waitFor(() -> "全部已读".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.db.where("messages", m -> "1".equals(m.get("type").getAsString())
                && m.get("userId").getAsInt() == 1001).stream().allMatch(m -> m.get("state").getAsInt() == 0));
        assertEquals(1, server.db.find("messages", "id", "541").get("state").getAsInt());
    }

    /** Where a customer now stands decides the screen: the ocean opens its detail, a deleted one only tells so. */
    @Test
    public void customerStandingDecidesTheScreen() throws Exception {
        MessageActivity list = openWorkNotices();
        clickRow(list, 1); // customer 2002, in the ocean
        Intent ocean = nextStarted(list);
        assertEquals(OceanDetailActivity.class.getName(), ocean.getComponent().getClassName());
        assertEquals("2002", ocean.getStringExtra("customerId"));

        clickRow(list, 5); // customer 2003, no longer on file
        waitFor(() -> "客户已经删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Scrolling to the end loads the next page; the last page ends loading. */
    @Test
    public void scrollingLoadsTheNextPage() throws Exception {
        MessageActivity list = openWorkNotices();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        rv.scrollBy(0, 100000);
        waitFor(() -> adapter(list).getData().size() == 12);
        assertEquals("客户动态 12", adapter(list).getItem(11).getContent());
    }
}
