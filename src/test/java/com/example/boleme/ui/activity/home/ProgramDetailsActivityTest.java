/*
 * Exercises ProgramDetailsActivity against the test server's plans table, checking that the action
 * buttons and the stored status code follow each other. Each test signs in as user 1001 first.
 * Some tests edit the plan's row before opening the screen, so the screen loads that status. The
 * open helper starts the screen with a planId extra and returns only once the status label shows
 * the expected text. Assertions then compare what the screen shows with what the row holds after
 * each action.
 */
package com.example.boleme.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.example.boleme.OrderPlanTestCase;
import com.example.boleme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgramDetailsActivityTest extends OrderPlanTestCase {

    /**
     * Blocks until tv_programmestatues shows the given label, so later assertions see the loaded
     * plan rather than the bare layout; a wrong expected label keeps the wait from ever
     * succeeding.
     */
    private ProgramDetailsActivity open(int planId, String status) throws Exception {
        ProgramDetailsActivity plan = start(ProgramDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgramDetailsActivity.class).putExtra("planId", planId));
        waitFor(() -> status.equals(text(plan, R.id.tv_programmestatues)));
        return plan;
    }

    /**
     * Reads the code saved in the server's plans row, so a test checks what was stored and not
     * only what the screen shows.
     */
    private String status(String planId) {
        return row("plans", planId).get("status").getAsString();
    }

    @Test
    public void revokingTheConfirmationThenSharingAgainWaitsForTheCustomer() throws Exception {
        signIn("1001");
        // Gives plan 3902 points before opening it; a plan without points shows 未选点 and its main
        // button is not clickable, as the third test checks.
        choosePoints("3902", "5801", 3);
        ProgramDetailsActivity plan = open(3902, "等待确认");
        assertEquals("撤销确认", text(plan, R.id.tv_btn));
        click(plan, R.id.tv_btn);
        // Revoking returns the label to 未提交 and the stored code to 001, after which the same
        // button offers sharing.
        waitFor(() -> "未提交".equals(text(plan, R.id.tv_programmestatues)));
        assertEquals("001", status("3902"));

        assertEquals("分享给客户", text(plan, R.id.tv_btn));
        click(plan, R.id.tv_btn);
        // Sharing completes only through the popup's share_wx_linear row; tapping tv_btn alone
        // changes nothing yet.
        popup().getContentView().findViewById(R.id.share_wx_linear).performClick();
        waitFor(() -> "等待确认".equals(text(plan, R.id.tv_programmestatues)));
        assertEquals("002", status("3902"));
        assertEquals("【等待客户确认】", text(plan, R.id.tv_statues));
    }

    @Test
    public void theActionsFollowThePlanStatus() throws Exception {
        signIn("1001");
        ProgramDetailsActivity agreed = open(3901, "客户已同意");
        assertEquals("提交审批", text(agreed, R.id.tv_btn));
        assertEquals(View.GONE, agreed.findViewById(R.id.tv_btnother).getVisibility());

        // Changed before the second open so that screen loads code 005, which shows as 等待审批 with
        // both buttons hidden.
        row("plans", "3902").addProperty("status", "005");
        ProgramDetailsActivity waiting = open(3902, "等待审批");
        assertEquals(View.GONE, waiting.findViewById(R.id.tv_btn).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.tv_btnother).getVisibility());
    }

    @Test
    public void aSavedPlanWithoutPointsCannotBeSharedAndIsDeleted() throws Exception {
        signIn("1001");
        row("plans", "3902").addProperty("status", "001");
        // With status 001 and this beginTime, tapping the point map only raises the expired-start
        // toast instead of opening the map.
        row("plans", "3902").addProperty("beginTime", 1796054400);
        ProgramDetailsActivity plan = open(3902, "未选点");
        assertFalse(plan.findViewById(R.id.tv_btn).isClickable());
        click(plan, R.id.tv_locationpoint);
        assertEquals("方案开始时间已过期", toast());

        assertEquals("删除方案", text(plan, R.id.tv_btnother));
        click(plan, R.id.tv_btnother);
        // Deletion needs the dialog's 确定; the screen then finishes and row() returns null, because
        // the row is gone from the fake database.
        clickInDialog("确定");
        waitFor(plan::isFinishing);
        assertEquals("删除方案成功", toast());
        assertNull(row("plans", "3902"));
    }

    @Test
    public void aMissingPlanIsToldAndClosed() throws Exception {
        signIn("1001");
        // Started directly rather than through open, since no plan 9999 exists and no status label
        // ever appears; the screen toasts and closes after its dialog.
        ProgramDetailsActivity plan = start(ProgramDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgramDetailsActivity.class).putExtra("planId", 9999));
        waitFor(() -> "方案不存在".equals(toast()));
        clickInDialog("确定");
        assertEquals(true, plan.isFinishing());
    }
}
