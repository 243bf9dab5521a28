/*
 * Exercises the home dashboard of MainActivity against the fake server. The counts it shows follow
 * from the server's premises table, a pull-to-refresh picks up a building added afterwards, and a
 * failed location fix leaves the dashboard as it was. The map filter dictionaries land in ACache
 * with their defaults checked, and a failed home call shows the server's message. The tests wait
 * for the crowd figure 1280万 as the sign that the first home response has been applied.
 */
package com.example.boleme.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.model.home.BuidingTypeModel;
import com.example.boleme.model.home.CityModel;
import com.example.boleme.model.home.CrowedAnlyzModel;
import com.example.boleme.model.home.DistanceModel;
import com.example.boleme.ui.activity.MainActivity;
import com.example.boleme.utils.ACache;
import com.example.utils.PreferencesUtils;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends AppTestCase {

    @Test
    public void dashboardShowsCountsAndPullToRefreshPicksUpNewBuildings() throws Exception {
        signIn("1001");
        MainActivity main = start(MainActivity.class);
        TextView premises = main.findViewById(R.id.tv_ElevatorAdvertising);
        TextView crowd = main.findViewById(R.id.tv_overcrowd);
        waitFor(() -> "1280万".equals(crowd.getText().toString()));
        // Runs the main looper 3 seconds ahead, so work posted with a delay finishes before the
        // counts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // the counts are the seed's: buildings, their cities, their points for sale
        int buildings = server.db.table("premises").size();
        long cities = server.db.table("premises").stream().map(p -> p.get("city").getAsString()).distinct().count();
        int points = server.db.table("premises").stream().mapToInt(p -> p.get("salePointNum").getAsInt()).sum();
        assertEquals(String.valueOf(buildings), premises.getText().toString());
        assertEquals(String.valueOf(cities), ((TextView) main.findViewById(R.id.tv_OverCity)).getText().toString());
        assertEquals(String.valueOf(points), ((TextView) main.findViewById(R.id.tv_ElevatorTV)).getText().toString());

        // deepCopy keeps the new row from sharing the P1001 object. Its city must differ from
        // every seeded city for cities plus 1 to hold.
        JsonObject building = server.db.find("premises", "pid", "P1001").deepCopy();
        building.addProperty("pid", "P1004");
        building.addProperty("city", "330100");
        server.db.table("premises").add(building);
        ((SmartRefreshLayout) main.findViewById(R.id.refresh)).autoRefresh();
        // Waits for the refresh to end, then runs the delayed work again before comparing.
        waitFor(() -> !((SmartRefreshLayout) main.findViewById(R.id.refresh)).isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(String.valueOf(buildings + 1), premises.getText().toString());
        assertEquals(String.valueOf(cities + 1), ((TextView) main.findViewById(R.id.tv_OverCity)).getText().toString());
    }

    /** A location fix that fails (no city) leaves the home page on its dashboard. */
    @Test
    public void failedLocationFixKeepsTheHomePage() throws Exception {
        // Removing boleme.location and granting coarse location lets the location request run and
        // come back without a city.
        System.clearProperty("boleme.location");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn("1001");
        MainActivity main = start(MainActivity.class);
        TextView crowd = main.findViewById(R.id.tv_overcrowd);
        waitFor(() -> "1280万".equals(crowd.getText().toString()));
        // 缓存失败 is also the default passed in, so equality means locationCity was never saved.
        assertEquals("缓存失败", PreferencesUtils.getString(main, "locationCity", "缓存失败"));
    }

    @Test
    public void mapFilterDictionariesAreCachedWithTheirDefaultsChecked() throws Exception {
        signIn("1001");
        start(MainActivity.class);
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        // The four dictionaries arrive separately, so the wait is for all four keys.
        waitFor(() -> cache.getAsObject("cachecitydata") != null && cache.getAsObject("cachedistancedata") != null
                && cache.getAsObject("cachebuidingtypedata") != null && cache.getAsObject("cachecrowedanlayzedatas") != null);
        assertEquals(3, ((CityModel) cache.getAsObject("cachecitydata")).getValue().size());
        DistanceModel distance = (DistanceModel) cache.getAsObject("cachedistancedata");
        // Default code 003 must match the second value being checked and the first not.
        assertEquals("003", distance.getDefaultCode());
        assertTrue(distance.getValues().get(1).isChecked());
        assertFalse(distance.getValues().get(0).isChecked());
        assertTrue(((BuidingTypeModel) cache.getAsObject("cachebuidingtypedata")).getValues().get(0).isChecked());
        assertTrue(((CrowedAnlyzModel) cache.getAsObject("cachecrowedanlayzedatas")).getValues().getU_age().get(0).isChecked());
    }

    @Test
    public void failedHomeCallShowsTheServerMessageAndEntriesAskForTheNetwork() throws Exception {
        signIn("1001");
        // The user is removed after signing in, so the server rejects the home call, and its
        // message is expected as the toast.
        server.db.remove("users", "id", "1001");
        MainActivity main = start(MainActivity.class);
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        main.findViewById(R.id.ll_point).performClick();
        // After the failed call, an entry refuses with the network toast instead of opening.
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
