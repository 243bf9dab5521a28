/*
 * Checks the building-and-place search. Buildings come from the fake server's premises and places
 * from results queued on PoiSearch, and hits reads the merged list straight from the adapter. The
 * first test goes from the map screen to the search and picks the place. It hands the search's
 * result intent back to the map, waits for the map to recentre, then reopens the search to see the
 * history. The second test starts the search alone with a city and finds nothing.
 */
package com.example.boleme.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.model.home.SearchModel;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends AppTestCase {

    /**
     * Builds a successful result holding one place with the given name, city and coordinates and
     * queues it for the screen's place search.
     */
    private static void queuePoi(String name, String city, double lat, double lng) {
        PoiInfo info = new PoiInfo();
        info.name = name;
        info.city = city;
        info.location = new LatLng(lat, lng);
        PoiResult result = new PoiResult();
        result.error = SearchResult.ERRORNO.NO_ERROR;
        result.setPoiInfo(Collections.singletonList(info));
        PoiSearch.queuePoiResult(result);
    }

    @SuppressWarnings("unchecked")
    private static List<SearchModel.ValueBean> hits(SearchActivity search) {
        return ((BaseQuickAdapter<SearchModel.ValueBean, ?>) ((RecyclerView) search.findViewById(R.id.recyclerview)).getAdapter()).getData();
    }

    /**
     * Advances the main looper's clock by the given time, which runs delayed posts that plain
     * idling would leave waiting.
     */
    private static void idleFor(long millis) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * Fires the search the same way the keyboard's search key does.
     */
    private static void search(SearchActivity search, String words) {
        EditText edit = search.findViewById(R.id.editSerch);
        edit.setText(words);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void placeSearchMergesBuildingsAndPlacesAndAPickedPlaceRecentresTheMap() throws Exception {
        signIn("1001");
        MapViewActivity map = MapViewActivityTest.openMap();
        MapViewActivityTest.waitForCount(map, "共1个楼盘");
        map.findViewById(R.id.editSerch).performClick();
        // Keeps the intent the map started for a result; it is needed later to hand the result
        // back and to reopen the search with the same extras.
        Intent opened = shadowOf(map).peekNextStartedActivityForResult().intent;
        SearchActivity search = next(map, SearchActivity.class);
        // Two places are queued but the expected count adds only one, so the place in 上海市 must be
        // left out of this Beijing search.
        queuePoi("朝阳大悦城北门", "北京市", 39.9260, 116.5170);
        queuePoi("上海朝阳路", "上海市", 31.2, 121.4);
        search(search, "朝阳");
        // the seed's Beijing buildings named or addressed in 朝阳, then the one Beijing place
        long buildings = server.db.where("premises", p -> "110100".equals(p.get("city").getAsString())
                && (p.get("pname").getAsString().contains("朝阳") || p.get("address").getAsString().contains("朝阳"))).size();
        // With buildings + 1 rows, the place sits at index buildings, the first position after all
        // building rows.
        waitFor(() -> hits(search).size() == buildings + 1);
        assertEquals("望京SOHO", hits(search).get(0).getPname());
        assertEquals("朝阳大悦城", hits(search).get(1).getPname());
        // isIsmap is set on the row that came from the place search.
        assertTrue(hits(search).get((int) buildings).isIsmap());

        // Clicking the place row closes the search with a result.
        Lists.click((RecyclerView) search.findViewById(R.id.recyclerview), (int) buildings);
        assertTrue(search.isFinishing());
        // Robolectric does not pass results between activities by itself, so the search's result
        // intent is delivered to the map by hand.
        shadowOf(map).receiveResult(opened, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitFor(() -> {
            // Each poll first advances the clock by 600 ms so delayed work on the map can run.
            // Only then are the markers read; the recentred map should show building P1003 alone.
            idleFor(600);
            List<com.baidu.mapapi.map.Marker> markers = MapViewActivityTest.buildingMarkers(map);
            return markers.size() == 1 && "P1003".equals(markers.get(0).getTitle());
        });

        // the picked place is kept in Beijing's history
        SearchActivity again = start(SearchActivity.class, opened);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_history).getVisibility());
    }

    @Test
    public void noHitAnywhereSaysSo() throws Exception {
        signIn("1001");
        // The city name and city code are passed directly as extras, without going through the map
        // screen.
        Intent intent = new Intent().putExtra("city", "北京").putExtra("citycode", "110100");
        SearchActivity search = start(SearchActivity.class, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), SearchActivity.class));
        search(search, "不存在的楼盘");
        // With no hit from either source, the no-data view is shown along with the toast.
        waitFor(() -> search.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertEquals("没有搜索到结果", ShadowToast.getTextOfLatestToast());
    }
}
