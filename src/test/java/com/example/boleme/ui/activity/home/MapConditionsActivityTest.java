/*
 * Drives MapConditionsActivity from the map's screen-type entry and feeds its result back to the
 * map, checking the premises count the map then shows. Each hop is wired by hand: the request
 * intent is peeked before next() takes the started screen, and the child's result intent is passed
 * back with receiveResult. The first test switches to the second tab, picks K12培训 through
 * IndustryActivity and checks the JSON the conditions screen returns. The second test toggles the
 * bottom screen on UpDownScreenActivity twice and watches the count go to 0 and back to 1.
 */
package com.example.boleme.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapConditionsActivityTest extends AppTestCase {

    /**
     * Tab fields live in the fragment's own view, so they are looked up there rather than on the
     * activity.
     */
    private static TextView field(Fragment tab, int id) {
        return tab.getView().findViewById(id);
    }

    @Test
    public void outerScreenConditionsWithAnIndustryFilterTheMap() throws Exception {
        signIn("1001");
        MapViewActivity map = MapViewActivityTest.openMap();
        MapViewActivityTest.waitForCount(map, "共1个楼盘");
        map.findViewById(R.id.ll_screentype).performClick();
        // Peeked, not taken, so next() can still find the started screen; the intent is kept to
        // route the final result back to the map.
        Intent opened = shadowOf(map).peekNextStartedActivityForResult().intent;
        MapConditionsActivity conditions = next(map, MapConditionsActivity.class);
        ((TabLayout) conditions.findViewById(R.id.tl_screen_condition)).getTabAt(1).select();
        idle();
        // The fragment at index 1 belongs to the second tab; its defaults 60秒 and 乘用车 load
        // asynchronously, hence the wait.
        Fragment outer = conditions.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> "60秒".equals(field(outer, R.id.tv_timelong).getText().toString()));
        assertEquals("乘用车", field(outer, R.id.tv_industry).getText().toString());

        outer.getView().findViewById(R.id.ll_industry).performClick();
        Intent industryRequest = shadowOf(conditions).peekNextStartedActivityForResult().intent;
        IndustryActivity industry = next(conditions, IndustryActivity.class);
        RecyclerView left = industry.findViewById(R.id.industry_left);
        waitFor(() -> left.getAdapter().getItemCount() == 3);
        // The left column's second category fills the right column, whose first entry is K12培训.
        Lists.click(left, 1);
        Lists.click((RecyclerView) industry.findViewById(R.id.industry_right), 0);
        // The industry screen's result has to be delivered by hand for the outer tab's tv_industry
        // to update.
        shadowOf(conditions).receiveResult(industryRequest, Activity.RESULT_OK, shadowOf(industry).getResultIntent());
        assertEquals("K12培训", field(outer, R.id.tv_industry).getText().toString());

        conditions.findViewById(R.id.btn_yes).performClick();
        assertTrue(conditions.isFinishing());
        Intent chosen = shadowOf(conditions).getResultIntent();
        JsonObject json = new JsonParser().parse(chosen.getStringExtra("json")).getAsJsonObject();
        // The chosen industry is sent as code 0201, the second tab as chooseType 2, and 60秒 as
        // seconds "60" without its unit.
        assertEquals("0201", json.get("trade").getAsString());
        assertEquals(2, json.get("chooseType").getAsInt());
        assertEquals("60", json.get("seconds").getAsString());

        // the building near the centre sells no outer screens
        shadowOf(map).receiveResult(opened, Activity.RESULT_OK, chosen);
        MapViewActivityTest.waitForCount(map, "共0个楼盘");
        // After the outer-screen filter, the screen-type label is drawn in red.
        assertEquals(Color.RED, ((TextView) map.findViewById(R.id.tv_screentype)).getCurrentTextColor());
    }

    /** Opens the map's screen conditions, taps a screen of the screen type (UpDownScreenActivity) and applies them. */
    private static void tapScreenAndApply(MapViewActivity map, int screen) throws Exception {
        // Walks the same route as the first test, but stays on the first tab, whose duration
        // default is 15秒.
        map.findViewById(R.id.ll_screentype).performClick();
        Intent opened = shadowOf(map).peekNextStartedActivityForResult().intent;
        MapConditionsActivity conditions = next(map, MapConditionsActivity.class);
        Fragment inner = conditions.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> "15秒".equals(field(inner, R.id.tv_timelong).getText().toString()));
        inner.getView().findViewById(R.id.ll_screentype).performClick();
        Intent typeRequest = shadowOf(conditions).peekNextStartedActivityForResult().intent;
        UpDownScreenActivity type = next(conditions, UpDownScreenActivity.class);
        // Tapping a screen toggles it, so calling this twice with the same id adds and then
        // removes the bottom screen.
        type.findViewById(screen).performClick();
        idle();
        type.findViewById(R.id.btnYes).performClick();
        // Both results are forwarded in order: the type screen's result to the conditions screen,
        // then the conditions screen's result to the map.
        shadowOf(conditions).receiveResult(typeRequest, Activity.RESULT_OK, shadowOf(type).getResultIntent());
        conditions.findViewById(R.id.btn_yes).performClick();
        shadowOf(map).receiveResult(opened, Activity.RESULT_OK, shadowOf(conditions).getResultIntent());
    }

    @Test
    public void theScreenTypeFiltersTheMap() throws Exception {
        signIn("1001");
        MapViewActivity map = MapViewActivityTest.openMap();
        MapViewActivityTest.waitForCount(map, "共1个楼盘");
        // 上屏 (the default) with the bottom screen added: 上下屏联动, which the building near the centre (上屏) lacks
        tapScreenAndApply(map, R.id.img_typebottom);
        // Applying 上下屏联动 leaves no premises near the centre, since that building offers only 上屏.
        MapViewActivityTest.waitForCount(map, "共0个楼盘");
        // the bottom screen dropped again: 上屏
        tapScreenAndApply(map, R.id.img_typebottom);
        MapViewActivityTest.waitForCount(map, "共1个楼盘");
    }
}
