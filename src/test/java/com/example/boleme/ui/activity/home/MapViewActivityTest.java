/*
 * Exercises the point map screen. The map is opened from the main screen only after the home
 * figures and the city cache have loaded. The tests then check the building count text, the map
 * markers, the area, 更多 and crowd filter popups, the list mode and the export button. Static
 * helpers read the markers, the latest popup window and the count, advancing the main looper so
 * the map's 500 ms debounce can fire. answered wraps a server route to record request bodies,
 * which lets one test show that reopening the map sends no duplicate point requests.
 */
package com.example.boleme.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.ui.activity.MainActivity;
import com.example.boleme.utils.ACache;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MapViewActivityTest extends AppTestCase {

    /** The building markers on the map (the location marker has no title). */
    static List<Marker> buildingMarkers(MapViewActivity map) {
        // Only Marker overlays with a non-null title are collected; untitled markers and other
        // overlays are skipped, so the size equals the buildings drawn.
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.getBaiduMap().getOverlays()) {
            if (overlay instanceof Marker && ((Marker) overlay).getTitle() != null) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    static android.widget.PopupWindow popup() {
        // Robolectric keeps the latest popup window shown anywhere in the application, so this may
        // return one already dismissed; callers that care check isShowing.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits for the map's count, letting the map's 500 ms move debounce run. */
    static void waitForCount(MapViewActivity map, String count) throws Exception {
        TextView all = map.findViewById(R.id.tv_allnumber);
        waitFor(() -> {
            // Each poll idles the main looper for 600 ms, just past the 500 ms debounce, so a
            // delayed refresh runs before the count text is compared.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return count.equals(all.getText().toString());
        });
    }

    static MapViewActivity openMap() throws Exception {
        MainActivity main = start(MainActivity.class);
        TextView crowd = main.findViewById(R.id.tv_overcrowd);
        // Both the 1280万 figure and the cachecitydata entry must be present before ll_point is
        // clicked, so the map starts with the city data already cached.
        waitFor(() -> "1280万".equals(crowd.getText().toString())
                && ACache.get(RuntimeEnvironment.getApplication()).getAsObject("cachecitydata") != null);
        main.findViewById(R.id.ll_point).performClick();
        return next(main, MapViewActivity.class);
    }

    @Test
    public void mapShowsBuildingsAroundTheLocatedCityAndAMarkerOpensItsDetail() throws Exception {
        signIn("1001");
        MapViewActivity map = openMap();
        // of Beijing's three buildings only one lies within the default 3 km of the located centre
        waitForCount(map, "共1个楼盘");
        List<Marker> markers = buildingMarkers(map);
        assertEquals(1, markers.size());
        assertEquals("P1001", markers.get(0).getTitle());

        // The click goes straight to the map's marker overlay listener, since no map is drawn that
        // could be tapped.
        map.getMarkerOverlay().onMarkerClick(markers.get(0));
        // popup() is called afresh on each poll because the popup opens only after the click's
        // work; a reference taken earlier would be null or an older popup.
        waitFor(() -> popup() != null
                && popup().isShowing());
        TextView name = popup().getContentView().findViewById(R.id.name);
        assertEquals("国贸公寓", name.getText().toString());
    }

    /** The bodies of the requests that the server's route for the endpoint has answered. */
    private List<String> answered(String endpoint) throws Exception {
        // The server's private find method is reached by reflection to get the route already
        // serving the endpoint, so the new route can delegate to it and give the same answers.
        java.lang.reflect.Method find = StubServer.class.getDeclaredMethod("find", String.class);
        find.setAccessible(true);
        StubServer.Route route = (StubServer.Route) find.invoke(server, endpoint);
        // A CopyOnWriteArrayList is used because the route may run on another thread while the
        // test reads the list.
        List<String> bodies = new CopyOnWriteArrayList<>();
        server.route(endpoint, r -> {
            Object answer = route.handle(r);
            // The body is added only after the original handler has answered, so a request whose
            // handler throws is not recorded.
            bodies.add(new String(r.body, "UTF-8"));
            return answer;
        });
        return bodies;
    }

    @Test
    public void reopenedMapAsksForItsPointsOnceAndHoldsEachMarkerOnce() throws Exception {
        signIn("1001");
        waitForCount(openMap(), "共1个楼盘");
        // opened again, the map finds the dictionaries it needs cached; those that still arrive load nothing
        List<String> sent = answered("Premises/getMapAndListPoints");
        List<String> sortLabels = answered("Dictionary/getBaiduSortLabel");
        MapViewActivity map = openMap();
        waitForCount(map, "共1个楼盘");
        // sortLabels being non-empty shows the map's later dictionary request has arrived; the
        // further two seconds give any repeated points request time to reach the server.
        waitFor(() -> !sortLabels.isEmpty());
        long settled = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > settled);
        // Equal sizes mean every recorded body is distinct: one points request sent twice would
        // make the set one smaller than the list.
        assertEquals(sent.size(), new HashSet<>(sent).size());
        assertEquals(1, buildingMarkers(map).size());
    }

    @Test
    public void areaFilterShowsTheChosenDistrictsBuildings() throws Exception {
        signIn("1001");
        MapViewActivity map = openMap();
        waitForCount(map, "共1个楼盘");
        chooseChaoyang(map);
        // every Beijing building of the seed in 朝阳区 (110105)
        int inArea = server.db.where("premises", p -> "110100".equals(p.get("city").getAsString())
                && "110105".equals(p.get("area").getAsString())).size();
        waitForCount(map, "共" + inArea + "个楼盘");
        assertEquals("朝阳区", ((TextView) map.findViewById(R.id.tv_distance)).getText().toString());
    }

    /** Ticks an option of a row of the open "更多" or crowd popup. */
    private static void tick(int row, int option) {
        // row is the position in the popup's outer list and option the position in that row's
        // inner list; both are zero-based adapter positions.
        RecyclerView rows = popup().getContentView().findViewById(R.id.popu_recyclerview);
        Lists.click((RecyclerView) Lists.row(rows, row).findViewById(R.id.recycleview), option);
    }

    private static void confirm(boolean reset) {
        if (reset) {
            // btn_set clears every choice in the popup before btn_sure confirms, so confirming
            // after a reset drops that filter.
            popup().getContentView().findViewById(R.id.btn_set).performClick();
        }
        popup().getContentView().findViewById(R.id.btn_sure).performClick();
    }

    /** The area popup's 朝阳区 (110105) of Beijing. */
    private static void chooseChaoyang(MapViewActivity map) {
        map.findViewById(R.id.ll_distance).performClick();
        // Positions 1 of the titles and 2 of the contents select 朝阳区 here; a change in the order
        // of those lists would pick another district.
        Lists.click((RecyclerView) popup().getContentView().findViewById(R.id.rv_title), 1);
        Lists.click((RecyclerView) popup().getContentView().findViewById(R.id.rv_content), 2);
        confirm(false);
    }

    @Test
    public void moreAndCrowdFiltersNarrowTheBuildingsCombineAndClear() throws Exception {
        signIn("1001");
        MapViewActivity map = openMap();
        waitForCount(map, "共1个楼盘");
        chooseChaoyang(map);
        waitForCount(map, "共6个楼盘");
        // 更多, 房价 5万以下: 建外SOHO and 望京花园 of 朝阳区
        map.findViewById(R.id.ll_more).performClick();
        // Row 1, option 1 of the 更多 popup is the 5万以下 price choice.
        tick(1, 1);
        confirm(false);
        waitForCount(map, "共2个楼盘");
        // and the crowd, 性别 女: 建外SOHO
        map.findViewById(R.id.ll_crowd).performClick();
        // Row 0, option 2 of the crowd popup is 女 under 性别.
        tick(0, 2);
        confirm(false);
        waitForCount(map, "共1个楼盘");
        // the crowd alone: 朝阳大悦城, 建外SOHO and 华贸中心; then nothing but the area
        map.findViewById(R.id.ll_more).performClick();
        // Resetting 更多 keeps the crowd and area filters, so the count rises from 1 to 3; resetting
        // the crowd as well leaves the area alone, giving 6.
        confirm(true);
        waitForCount(map, "共3个楼盘");
        map.findViewById(R.id.ll_crowd).performClick();
        confirm(true);
        waitForCount(map, "共6个楼盘");
    }

    @Test
    public void listViewRowOpensTheBuildingDetail() throws Exception {
        signIn("1001");
        MapViewActivity map = openMap();
        waitForCount(map, "共1个楼盘");
        // The same view toggles the mode; over the list its label reads 地图.
        map.findViewById(R.id.tv_list).performClick();
        assertEquals("地图", ((TextView) map.findViewById(R.id.tv_list)).getText().toString());
        // the map's icons are hidden over the list, and their words with them
        for (String word : new String[] {"定位", "画圈", "热力图"}) {
            ArrayList<android.view.View> shown = new ArrayList<>();
            // findViewsWithText only descends into visible children, so an empty result means no
            // visible view shows the word.
            map.getWindow().getDecorView().findViewsWithText(shown, word, android.view.View.FIND_VIEWS_WITH_TEXT);
            assertTrue(word, shown.isEmpty());
        }
        // the sold-out and added badges belong to the plan's map lists only
        android.view.View row = Lists.row((RecyclerView) map.findViewById(R.id.mapview_recyclerview), 0);
        assertFalse(row.findViewById(R.id.tv_scheme_sale_out).isShown() || row.findViewById(R.id.tv_scheme_add_in).isShown());
        Lists.click((RecyclerView) map.findViewById(R.id.mapview_recyclerview), 0);
        MapPointDetailActivity detail = next(map, MapPointDetailActivity.class);
        TextView name = detail.findViewById(R.id.name);
        waitFor(() -> "国贸公寓".equals(name.getText().toString()));
        // ll_bottom is GONE because the detail was opened from the plain list, with no plan extra.
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.ll_bottom).getVisibility());
        // a residence shows no average rent
        assertFalse(detail.findViewById(R.id.buildingarea).isShown());
    }

    @Test
    public void exportIsOfferedOnlyWithTheExportPermission() throws Exception {
        // User 1002 is expected to lack the export permission, so the button must be GONE right
        // after start, without any request awaited.
        signIn("1002");
        MapViewActivity map = start(MapViewActivity.class);
        assertEquals(android.view.View.GONE, map.findViewById(R.id.tv_exportpoint).getVisibility());
    }
}
