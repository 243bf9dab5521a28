/*
 * Opens 我的消息 from the user tab for two seeded users and checks each of its three channels:
 * message, work and daily. User 1001 has unread items in every channel. User 1002 has none in the
 * message and daily channels, which exercises the hidden badge, the placeholder text and the
 * hidden time.
 */
package com.example.boleme.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.boleme.R;
import com.example.boleme.UserTabTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest extends UserTabTestCase {

    /** 我的消息 shows the unread count, time and latest unread message of each channel. */
    @Test
    public void messageCentreShowsUnreadCounts() throws Exception {
        openUserTab("1001").findViewById(R.id.rl_message).performClick();
        MyMessageActivity box = next(main, MyMessageActivity.class);
        // The counts arrive asynchronously, so the test waits on one badge before reading the
        // rest.
        waitFor(() -> "2".equals(text(box, R.id.tv_messagenumber)));
        assertEquals("新方案已通过审批", text(box, R.id.tv_messcontent));
        assertEquals("8", text(box, R.id.tv_worknumber));
        assertEquals("客户动态 1", text(box, R.id.tv_workcontent));
        assertEquals("1", text(box, R.id.tv_dailynumber));
        assertEquals("李娜提交了今天的日报", text(box, R.id.tv_dailycontent));
        for (int time : new int[]{R.id.tv_messagetime, R.id.tv_worktime, R.id.tv_dailytime}) {
            // Only a prefix of each time is compared. The assertion message carries the whole
            // text, so a failure shows what was displayed.
            assertTrue(text(box, time), text(box, time).startsWith("2026-12-"));
        }
    }

    /** A channel with nothing unread hides its badge and shows the placeholder. */
    @Test
    public void channelWithNothingUnreadShowsPlaceholder() throws Exception {
        openUserTab("1002").findViewById(R.id.rl_message).performClick();
        MyMessageActivity box = next(main, MyMessageActivity.class);
        // The wait is on the work badge because the message badge stays hidden for this user and
        // never gets a value to wait for.
        waitFor(() -> "1".equals(text(box, R.id.tv_worknumber)));
        assertEquals(View.GONE, box.findViewById(R.id.tv_messagenumber).getVisibility());
        assertEquals("暂无未读消息", text(box, R.id.tv_messcontent));
        assertEquals(View.GONE, box.findViewById(R.id.tv_dailytime).getVisibility());
    }
}
