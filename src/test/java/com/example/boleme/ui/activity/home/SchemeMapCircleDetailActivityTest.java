/*
 * Opens plan 3801's map and draws a loop with synthetic touches around the whole pathview. It then
 * follows the circle count to SchemeMapCircleDetailActivity. The list test compares the listed
 * pids with the premises' distances from the centre and checks the in-plan marker. The filter test
 * compares each popup's choices with the arrays the fake server holds under mapMoreConditions, in
 * order. It also checks that the reset button returns every choice list to its first entry. The
 * helper places reads window positions to prove the type popup leaves the tabs where they were.
 */
package com.example.boleme.ui.activity.home;

import static com.example.boleme.ui.activity.home.PlanScreens.count;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.model.home.MapMarkerModel;
import com.example.boleme.model.home.MapMoreChilde;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Drawing a circle round the map centre lists the premises inside it, marked when in the plan. */
@RunWith(RobolectricTestRunner.class)
public class SchemeMapCircleDetailActivityTest extends AppTestCase {

    /**
     * Builds one MotionEvent whose down time and event time are both now, and dispatches it
     * straight to the view without a real touch pipeline.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Opens plan 3801's map, circles the whole screen and opens the circle's list. */
    private SchemeMapCircleDetailActivity openCircleList() throws InterruptedException {
        signIn("1001");
        start(SignInActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchemeMapViewActivity.class)
                .putExtra("citycode", "110100").putExtra("city", "北京市").putExtra("lat", 39.9100)
                .putExtra("lng", 116.4560).putExtra("planid", 3801);
        SchemeMapViewActivity map = start(SchemeMapViewActivity.class, intent);
        TextView found = map.findViewById(R.id.tv_allnumber);
        // Waits for both the total label and the plan's 2 existing points, so the circle is drawn
        // over a fully loaded map.
        waitFor(() -> found.getText().toString().startsWith("共") && map.getChooseList().size() == 2);
        map.findViewById(R.id.img_drawcircle).performClick();
        idle();
        View path = map.findViewById(R.id.pathview);
        // Read after idle, so the view has been laid out and has its real size.
        float w = path.getWidth();
        float h = path.getHeight();
        // Traces a loop 2 px inside the view's edges and ends just below the start; on a 480×800
        // view the points are (2,2), (478,2), (478,798), (2,798), (2,4) and finally (2,3).
        touch(path, MotionEvent.ACTION_DOWN, 2, 2);
        touch(path, MotionEvent.ACTION_MOVE, w - 2, 2);
        touch(path, MotionEvent.ACTION_MOVE, w - 2, h - 2);
        touch(path, MotionEvent.ACTION_MOVE, 2, h - 2);
        touch(path, MotionEvent.ACTION_MOVE, 2, 4);
        touch(path, MotionEvent.ACTION_UP, 2, 3);
        idle();
        // The count text shows that the drawn loop was accepted as a circle area.
        assertTrue(((TextView) map.findViewById(R.id.tv_numbercrtl)).getText().toString().startsWith("画圈区域类共为您找到"));
        map.findViewById(R.id.ll_circleNumberLayout).performClick();
        return next(map, SchemeMapCircleDetailActivity.class);
    }

    @Test
    public void circledPremisesAreListedWithThoseInThePlanMarked() throws InterruptedException {
        SchemeMapCircleDetailActivity circle = openCircleList();
        RecyclerView list = circle.findViewById(R.id.mapview_recyclerview);
        assertTrue(count(list) > 0);
        // the list's actions show, those of choosing all (in their own bar) not yet
        assertTrue(circle.findViewById(R.id.tv_listselectpointall).isShown() && !circle.findViewById(R.id.tv_addallyes).isShown());
        // the filters 类型/距离/更多 show their arrows
        for (int arrow : new int[]{R.id.img_type, R.id.img_distance, R.id.img_more}) {
            assertTrue(((android.widget.ImageView) circle.findViewById(arrow)).getDrawable() != null);
        }
        List<String> pids = new ArrayList<>();
        for (MapMarkerModel.ValuesBean premise : ((BaseQuickAdapter<MapMarkerModel.ValuesBean, ?>) list.getAdapter()).getData()) {
            pids.add(premise.getPid());
        }
        // 国贸大厦 and 建外SOHO lie within a few hundred metres of the centre; 华贸中心, 2 km east, off the screen
        assertTrue(pids.toString(), pids.contains("5801") && pids.contains("5802") && !pids.contains("5803"));
        // Plan 3801 already holds 5801, so its row must show the tv_scheme_add_in marker.
        int row = pids.indexOf("5801");
        assertTrue(PlanScreens.row(list, row).findViewById(R.id.tv_scheme_add_in).getVisibility() == View.VISIBLE);
    }

    /** The descriptions the popup on top lists (its popu_recyclerview's rows, or a row's grid). */
    private static List<String> choices(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (MapMoreChilde choice : ((BaseQuickAdapter<MapMoreChilde, ?>) list.getAdapter()).getData()) {
            // Collects each choice's describes text in adapter order, so comparisons with the
            // server data also check the order.
            names.add(choice.getDescribes());
        }
        return names;
    }

    private List<String> served(String name) {
        List<String> names = new ArrayList<>();
        // Reads the fake server's single mapMoreConditions record; name picks one of its arrays,
        // whose describes texts are what the popups should list.
        for (JsonElement choice : server.db.one("mapMoreConditions").getAsJsonArray(name)) {
            names.add(choice.getAsJsonObject().get("describes").getAsString());
        }
        return names;
    }

    /** Whether a list of choices stands at 不限: its first checked, no other. */
    private static boolean atAll(RecyclerView list) {
        List<MapMoreChilde> data = ((BaseQuickAdapter<MapMoreChilde, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // True only when the first entry alone is checked: [true, false, false] passes, while
            // [false, true, false] and [true, true] fail; an empty list counts as reset.
            if (data.get(i).isChecked() != (i == 0)) {
                return false;
            }
        }
        return true;
    }

    /** The tabs' top and bottom and the anchor line's top and bottom, in the window. */
    private static int[] places(View tabs, View line) {
        int[] tab = new int[2];
        int[] under = new int[2];
        tabs.getLocationInWindow(tab);
        line.getLocationInWindow(under);
        // Uses only the y coordinates from getLocationInWindow and returns {tab top, tab bottom,
        // line top, line bottom}.
        return new int[]{tab[1], tab[1] + tabs.getHeight(), under[1], under[1] + line.getHeight()};
    }

    @Test
    public void typeAndMoreOfferAndResetToThePlanCitysChoicesWithoutTheMediaMap() throws InterruptedException {
        // a fresh install: only the plan map has loaded its city's choices
        SchemeMapCircleDetailActivity circle = openCircleList();
        View tabs = circle.findViewById(R.id.ll_type);
        // Measured before the popup opens, so the check after can prove that opening it moved
        // nothing.
        int[] before = places(tabs, circle.findViewById(R.id.line));
        tabs.performClick();
        idle();
        PopupWindow type = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // the grey layer covers the list only: the tabs and the popup's anchor just under them stay on the screen
        int[] places = places(tabs, circle.findViewById(R.id.line));
        assertArrayEquals(before, places);
        // The line must start exactly where the tabs end, and its bottom must lie within the
        // screen height.
        assertTrue(places[1] == places[2] && places[3] <= circle.getResources().getDisplayMetrics().heightPixels);
        RecyclerView prices = type.getContentView().findViewById(R.id.popu_recyclerview);
        assertEquals(served("PremiseAvgFee"), choices(prices));
        PlanScreens.row(prices, 1).performClick();
        assertTrue(!atAll(prices));
        type.getContentView().findViewById(R.id.btn_set).performClick();
        // btn_set brings the type choices back to the first entry alone.
        assertTrue(atAll(prices));
        type.dismiss();
        // Dismissed and idled first, so the latest popup window read next is the more popup and
        // not this one.
        idle();
        circle.findViewById(R.id.ll_more).performClick();
        idle();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // 确定 lies inside the popup's window, with a height
        View sure = more.getContentView().findViewById(R.id.btn_sure);
        // A zero height or a bottom past the content's height would mean 确定 is cut off or outside
        // the popup.
        assertTrue(sure.getHeight() > 0 && sure.getBottom() <= more.getContentView().getHeight());
        RecyclerView rows = more.getContentView().findViewById(R.id.popu_recyclerview);
        // 入住率, 楼龄, 车位数, 物业费
        String[] names = {"OccupancyRate", "BuildingAge", "ParkingNum", "PropertyRent"};
        for (int i = 0; i < names.length; i++) {
            // Row i of the more popup must hold the server's array names[i] in order, so the array
            // order must match the rows.
            assertEquals(served(names[i]), choices(PlanScreens.row(rows, i).findViewById(R.id.recycleview)));
        }
        RecyclerView occupancy = PlanScreens.row(rows, 0).findViewById(R.id.recycleview);
        PlanScreens.row(occupancy, 1).performClick();
        assertTrue(!atAll(occupancy));
        more.getContentView().findViewById(R.id.btn_set).performClick();
        // A single btn_set resets all four rows, not only the occupancy row changed above.
        for (int i = 0; i < names.length; i++) {
            assertTrue(names[i], atAll(PlanScreens.row(rows, i).findViewById(R.id.recycleview)));
        }
    }
}
