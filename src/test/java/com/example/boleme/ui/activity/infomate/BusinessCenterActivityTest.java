/*
 * Checks the business dashboard on top of DashboardTestCase, which supplies openDashboard, show,
 * points, shownWhole and the dashboard lifecycle controller. The first test picks a month and
 * compares each figure against the fake server's seed, then draws both gauges into bitmaps. Native
 * graphics mode makes that drawing and the layout checks run real rendering. The other two tests
 * cover UseTimeUtils, which sends one row with sn, start_time and end_time to the server's usage
 * table once the screen is left.
 */
package com.example.boleme.ui.activity.infomate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.example.boleme.R;
import com.example.boleme.ui.widget.charts.DashBoardMonthView;
import com.example.boleme.utils.UseTimeUtils;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusinessCenterActivityTest extends DashboardTestCase {

    @Test
    public void dashboardShowsTheGroupsFiguresOfTheChosenMonth() throws Exception {
        BusinessCenterActivity center = openDashboard();
        show(center, "2026", 12);

        assertEquals("新潮传媒集团", text(center, R.id.btn_other));
        assertEquals("2人", text(center, R.id.tv_person_num));
        // points derives the expected figure from the seed for the two city codes, so the check
        // follows seed changes instead of a fixed number.
        assertEquals(points("110100", "310100") + "台", text(center, R.id.tv_sale_points_num));
        assertEquals("目标人效：1225万/年", text(center, R.id.tv_person_target));
        assertEquals("实际人效：30万/年", text(center, R.id.tv_real_target));
        assertEquals("650元", text(center, R.id.tv_up_unit_price));
        // month gauge: goal 250万, done 10万 (4.0%); paid 60万 of 200万; 区客 10万 signed, 250万 not yet
        assertEquals("200万", text(center, R.id.tv_month_tagert_return));
        assertEquals("60万", text(center, R.id.tv_has_return));
        // 60万 paid of the 200万 due gives 60 / 200 = 30.0%.
        assertEquals("30.0%", text(center, R.id.tv_month_return_percent));
        assertEquals("目标订单：10万", text(center, R.id.tv_area_order));
        assertEquals("预计完成：250万", text(center, R.id.tv_area_pre));
        // year page: due 0万, paid 60万
        assertEquals("0万", text(center, R.id.tv_year_gathering));
        assertEquals("60万", text(center, R.id.tv_gather_percent));
        assertEquals("2个", text(center, R.id.tv_pilot_value));
        assertEquals("4个", text(center, R.id.tv_report_value));
        assertEquals("10万", text(center, R.id.tv_trans_cash_value));

        DashBoardMonthView gauge = center.findViewById(R.id.dashView);
        // The gauge animates towards its value; two seconds of looper time let it settle at 10,
        // the month's 10万 done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(10f, gauge.getCurrentNum(), 0.01f);
        // Drawing into a 600x600 bitmap runs each gauge's drawing code; these two lines pass as
        // long as nothing throws.
        gauge.draw(new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)));
        center.findViewById(R.id.dashView_year).draw(new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)));

        // everything under the title bar scrolls into view whole, down to the link to the customer table
        for (int id : new int[] {R.id.tv_person_detail, R.id.dashView, R.id.tv_custom_detail}) {
            // The resource name is the failure message, so a failed check says which view was cut
            // off.
            assertTrue(center.getResources().getResourceEntryName(id), shownWhole(center.findViewById(id)));
        }
    }

    @Test
    public void leavingTheDashboardReportsItsUsageTime() throws Exception {
        // Resets the singleton so that no period from an earlier test is merged into this one.
        freshUsageTimes();
        long before = System.currentTimeMillis();
        openDashboard();
        // 1.6 s keeps the period above the 1.5 s the assertion below requires.
        Thread.sleep(1600);
        // Taking the screen through pause, stop and destroy ends the usage period and sends it.
        dashboard.pause().stop().destroy();

        waitFor(() -> !server.db.table("usage").isEmpty());
        List<JsonObject> usage = server.db.table("usage");
        assertEquals(1, usage.size());
        JsonObject row = usage.get(0);
        assertEquals("BL001", row.get("sn").getAsString());
        long start = Long.parseLong(row.get("start_time").getAsString());
        long end = Long.parseLong(row.get("end_time").getAsString());
        // The start must not come before the test began, and the period must span at least 1.5 s
        // of the 1.6 s slept.
        assertTrue(start >= before && end - start >= 1500);
    }

    /** A stop followed within 1.5 s by a start, as when the screen is closed and reopened, continues one usage period. */
    @Test
    public void reopeningAtOnceContinuesTheUsagePeriod() throws Exception {
        freshUsageTimes();
        openDashboard();
        Thread.sleep(1600);
        // The restart follows the stop at once, well within 1.5 s, so the second visit extends the
        // first period.
        dashboard.pause().stop();
        dashboard.restart().resume();
        Thread.sleep(1600);
        // Taken before the final stop, so an end time at or after it shows the one row covers the
        // second visit too.
        long beforeLastStop = System.currentTimeMillis();
        dashboard.pause().stop().destroy();

        waitFor(() -> !server.db.table("usage").isEmpty());
        List<JsonObject> usage = server.db.table("usage");
        // A single row, not two, shows the two visits were merged.
        assertEquals(1, usage.size());
        assertTrue(Long.parseLong(usage.get(0).get("end_time").getAsString()) >= beforeLastStop);
    }

    /** UseTimeUtils is a process-wide singleton: start it as on a fresh start of the app. */
    private static void freshUsageTimes() throws Exception {
        // These are the values the singleton must hold on a fresh start of the app.
        setField(UseTimeUtils.getInstance(), "mState", 2);
        setField(UseTimeUtils.getInstance(), "mLastUpdateTime", 0L);
        UseTimeUtils.getInstance().clearData();
    }

    /**
     * getDeclaredField only looks at the object's own class, so a field inherited from a
     * superclass would not be found.
     */
    private static void setField(Object target, String name, Object value) throws Exception {
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
