/*
 * Drives SchemePointActivity for plan 3801 as user 1001 against the fake server, using the
 * PlanScreens helpers to read list rows, toasts and dialogs. The setup opens the screen and waits
 * until both premises are listed, so every test starts from the same loaded state. Each test then
 * presses the plus or minus buttons on a row, the save button or the delete mode. It checks the
 * whitespace-collapsed summary from info and the point count the server stored, read through
 * chosen.
 */
package com.example.boleme.ui.activity.home;

import static com.example.boleme.ui.activity.home.PlanScreens.count;
import static com.example.boleme.ui.activity.home.PlanScreens.chosen;
import static com.example.boleme.ui.activity.home.PlanScreens.clickDialog;
import static com.example.boleme.ui.activity.home.PlanScreens.row;
import static com.example.boleme.ui.activity.home.PlanScreens.shown;
import static com.example.boleme.ui.activity.home.PlanScreens.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plan's selected premises ("已选"): raise or lower the points chosen in each, save, delete premises. */
@RunWith(RobolectricTestRunner.class)
public class SchemePointActivityTest extends AppTestCase {
    private SchemePointActivity screen;
    private RecyclerView list;

    @Before
    public void openPlan3801() throws InterruptedException {
        signIn("1001");
        // The plan id is passed as an int extra named planid, and the screen loads that plan's
        // premises from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchemePointActivity.class).putExtra("planid", 3801);
        screen = start(SchemePointActivity.class, intent);
        list = screen.findViewById(R.id.recycleview);
        // Loading is asynchronous, so without this wait count and row would see an empty list.
        waitFor(() -> count(list) == 2);
    }

    /**
     * Collapses every run of whitespace, line breaks included, into one space so the summary
     * compares as a single line, e.g. 已选 楼盘1 点位2.
     */
    private String info() {
        return ((TextView) screen.findViewById(R.id.tv_pointinfo)).getText().toString().replaceAll("\\s+", " ");
    }

    @Test
    public void raisingPointsAndSavingKeepsThemOnTheServer() throws InterruptedException {
        assertEquals("已选 楼盘1 点位2", info());
        // Row 1 (premises 5802) starts with no points. Two presses take it to 2, so it now counts
        // as a premises and the totals go from 楼盘1 点位2 to 楼盘2 点位4; the server then holds 2 for
        // 5802.
        row(list, 1).findViewById(R.id.img_numberjia).performClick();
        row(list, 1).findViewById(R.id.img_numberjia).performClick();
        screen.findViewById(R.id.tv_savepoint).performClick();
        waitFor(() -> shown("保存成功"));
        assertEquals("已选 楼盘2 点位4", info());
        assertEquals(2, chosen(server, "3801", "5802"));
    }

    @Test
    public void pointsStopAtWhatIsForSaleAndSavingUnchangedIsRefused() {
        // 国贸大厦 has 4 points, 1 taken by plan 3803: 3 left for this plan, which holds 2
        row(list, 0).findViewById(R.id.img_numberjia).performClick();
        // The first press takes the row from 2 to 3, the last free point. This second press would
        // reach 4, so it is capped and the counter stays at 3.
        row(list, 0).findViewById(R.id.img_numberjia).performClick();
        assertEquals("3", ((TextView) row(list, 0).findViewById(R.id.tv_number)).getText().toString());
        // Minus brings the row back to the 2 it started with, so save finds nothing changed. The
        // refusal comes before any server call, which is why the toast is read without waiting.
        row(list, 0).findViewById(R.id.img_numberjian).performClick();
        screen.findViewById(R.id.tv_savepoint).performClick();
        assertEquals("请修改点位后再保存!", toast());
    }

    @Test
    public void pointsTakenMeanwhileByAnotherPlanAreNotSaved() throws InterruptedException {
        // Takes 国贸大厦 from 2 to 3 points, claiming the only point still free for this plan.
        row(list, 0).findViewById(R.id.img_numberjia).performClick();
        // plan 3802 takes the last point of 国贸大厦 before this plan saves
        JsonObject taken = new JsonObject();
        // Writing straight into the fake server's table acts as another plan taking the point; the
        // shortfall is only found when this plan saves.
        taken.addProperty("planId", "3802");
        taken.addProperty("pid", "5801");
        taken.addProperty("choosePointNum", 1);
        server.db.table("planPoints").add(taken);
        screen.findViewById(R.id.tv_savepoint).performClick();
        waitFor(() -> shown("国贸大厦可售点位不足"));
        // The refused save leaves the stored count at the 2 points the plan had before.
        assertEquals(2, chosen(server, "3801", "5801"));
    }

    @Test
    public void deleteModeRemovesTheChosenPremises() throws InterruptedException {
        // btn_other switches the list into delete mode, where rows offer img_choose.
        screen.findViewById(R.id.btn_other).performClick();
        idle();
        // Confirming with nothing chosen only shows a toast; the expected text ends with a space.
        screen.findViewById(R.id.tv_deletyes).performClick();
        idle();
        assertEquals("请选择楼宇 ", toast());
        row(list, 0).findViewById(R.id.img_choose).performClick();
        screen.findViewById(R.id.tv_deletyes).performClick();
        // Deletion goes through a confirmation dialog first.
        clickDialog("确定");
        waitFor(() -> shown("删除成功"));
        assertEquals(1, count(list));
        // -1, unlike the 0 points a kept row could hold, shows that the premises is gone from the
        // plan on the server.
        assertEquals(-1, chosen(server, "3801", "5801"));
        // The deleted 国贸大厦 row held both points and was the one counted premises, so both totals
        // drop to 0 while the other, empty row stays listed.
        assertEquals("已选 楼盘0 点位0", info());
    }
}
