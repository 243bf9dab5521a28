/*
 * Opens the approval map for approved plan 3802 with the extras ProgramDetails passes. It waits
 * until the selected count reads one premises and checks that premises 5803 is among the map's
 * titled markers. Tapping that count opens SchemePointActivity with a single row of 3 points. That
 * screen hides its save button, so the kept points cannot be changed there.
 */
package com.example.boleme.ui.activity.home;

import static com.example.boleme.ui.activity.home.PlanScreens.count;
import static com.example.boleme.ui.activity.home.PlanScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.example.boleme.AppTestCase;
import com.example.boleme.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An approved plan's premises on a read-only map, and its kept points read only. */
@RunWith(RobolectricTestRunner.class)
public class AdoptApprovalMapActivityTest extends AppTestCase {

    @Test
    public void approvedPlanShowsItsPremisesAndReadOnlyPoints() throws InterruptedException {
        signIn("1001");
        // as ProgramDetails opens it for plan 3802 (status 002)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdoptApprovalMapActivity.class)
                .putExtra("planid", 3802).putExtra("title", "中关村写字楼方案").putExtra("citycode", "110100")
                .putExtra("lat", 39.9834).putExtra("lng", 116.3162);
        AdoptApprovalMapActivity map = start(AdoptApprovalMapActivity.class, intent);
        TextView selected = map.findViewById(R.id.tv_selectnumber);
        // The count arrives after loading; collapsing whitespace makes the comparison independent
        // of spacing in the label.
        waitFor(() -> selected.getText().toString().replaceAll("\\s+", " ").equals("已选 楼盘1"));
        List<String> markers = new ArrayList<>();
        // The map also holds untitled overlays; only Markers with a title are collected, and their
        // titles are premises ids such as 5803.
        for (Overlay overlay : ((MapView) map.findViewById(R.id.mapview)).getMap().getOverlays()) {
            if (overlay instanceof Marker && ((Marker) overlay).getTitle() != null) {
                markers.add(((Marker) overlay).getTitle());
            }
        }
        assertTrue(markers.contains("5803"));

        selected.performClick();
        SchemePointActivity points = next(map, SchemePointActivity.class);
        RecyclerView list = points.findViewById(R.id.recycleview);
        waitFor(() -> count(list) == 1);
        assertEquals("3", ((TextView) row(list, 0).findViewById(R.id.tv_number)).getText().toString());
        // GONE rather than just disabled: the screen offers no way to save changed points for an
        // approved plan.
        assertEquals(View.GONE, points.findViewById(R.id.tv_savepoint).getVisibility());
    }
}
