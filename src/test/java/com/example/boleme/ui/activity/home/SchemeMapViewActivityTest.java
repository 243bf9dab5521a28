/*
 * Works with plan 3801's map as the details screen would open it, after setup waits for the total
 * label and the plan's 2 chosen points. chooseInTheList switches the map to its list and to
 * choosing mode, and it sets the list field that rowOf searches by pid. Tests add a premise and
 * follow it into SchemePointActivity, try to re-add a premise already in the plan, or narrow the
 * distance filter and compare the listed pids.
 */
package com.example.boleme.ui.activity.home;

import static com.example.boleme.ui.activity.home.PlanScreens.count;
import static com.example.boleme.ui.activity.home.PlanScreens.row;
import static com.example.boleme.ui.activity.home.PlanScreens.shown;
import static com.example.boleme.ui.activity.home.PlanScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.model.home.DistanceModel;
import com.example.boleme.model.home.MapMarkerModel;
import com.example.boleme.model.home.SchemePointModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing premises for plan 3801 on the plan map: filters, and the list view. */
@RunWith(RobolectricTestRunner.class)
public class SchemeMapViewActivityTest extends AppTestCase {
    private SchemeMapViewActivity map;
    /**
     * Set only by chooseInTheList; tests that skip that call use list() instead.
     */
    private RecyclerView list;

    @Before
    public void openThePlanMap() throws InterruptedException {
        signIn("1001");
        start(SignInActivity.class);
        // as ProgramDetails opens it for plan 3801 (status 001, not started)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchemeMapViewActivity.class)
                .putExtra("citycode", "110100").putExtra("city", "北京市").putExtra("lat", 39.9100)
                .putExtra("lng", 116.4560).putExtra("planid", 3801);
        map = start(SchemeMapViewActivity.class, intent);
        TextView found = map.findViewById(R.id.tv_allnumber);
        waitFor(() -> found.getText().toString().startsWith("共") && map.getChooseList().size() == 2);
    }

    /** Turns the map to its list and the list to choosing premises. */
    private void chooseInTheList() {
        map.findViewById(R.id.tv_list).performClick();
        idle();
        // Read after idle, once the switch to the list has happened, and before choosing mode is
        // turned on.
        list = map.findViewById(R.id.mapview_recyclerview);
        map.findViewById(R.id.tv_listselectpointall).performClick();
        idle();
    }

    /** The list row of the premise. */
    private View rowOf(String pid) {
        List<MapMarkerModel.ValuesBean> rows = ((BaseQuickAdapter<MapMarkerModel.ValuesBean, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (pid.equals(rows.get(i).getPid())) {
                return row(list, i);
            }
        }
        // Fails with the missing pid named instead of trying a row at index -1.
        throw new AssertionError(pid + " is not listed");
    }

    @Test
    public void chosenPremisesJoinThePlan() throws InterruptedException {
        chooseInTheList();
        assertEquals(View.VISIBLE, rowOf("5801").findViewById(R.id.tv_scheme_add_in).getVisibility());
        // Only premises already in the plan carry tv_scheme_add_in; 5803 is not yet in it.
        assertEquals(View.GONE, rowOf("5803").findViewById(R.id.tv_scheme_add_in).getVisibility());
        rowOf("5803").findViewById(R.id.img_choose).performClick();
        map.findViewById(R.id.tv_addallyes).performClick();
        waitFor(() -> shown("加入楼盘成功"));
        // Lets the map refresh after the add before the selected count is opened.
        idle();
        map.findViewById(R.id.ll_selectlistnumber).performClick();
        SchemePointActivity points = next(map, SchemePointActivity.class);
        RecyclerView selected = points.findViewById(R.id.recycleview);
        // The plan now holds 3 points: its 2 earlier ones and the newly joined 华贸中心 in third
        // place.
        waitFor(() -> count(selected) == 3);
        SchemePointModel.ValuesBean joined = ((BaseQuickAdapter<SchemePointModel.ValuesBean, ?>) selected.getAdapter()).getData().get(2);
        assertEquals("华贸中心", joined.getPname());
        // A premise joined from the map starts with 0 points chosen.
        assertEquals(0, joined.getChoosePointNum());
    }

    @Test
    public void addingNeedsAChoiceAndPremisesInThePlanCannotBeChosenAgain() {
        // opening the count leaves the icon that closes it again
        map.findViewById(R.id.img_expansion).performClick();
        idle();
        assertTrue(map.findViewById(R.id.img_expansion).isShown() && map.findViewById(R.id.ll_selectnumber_open).isShown());
        chooseInTheList();
        rowOf("5801").findViewById(R.id.img_choose).performClick();
        map.findViewById(R.id.tv_addallyes).performClick();
        // Choosing 5801, which is already in the plan, leaves nothing selected, so adding only
        // toasts 请选择楼盘 and the plan stays as it was.
        assertEquals("请选择楼盘", toast());
        assertTrue(map.getChooseList().contains("5801"));
    }

    @Test
    public void aShorterDistanceLeavesFartherPremisesOut() throws InterruptedException {
        TextView found = map.findViewById(R.id.tv_allnumber);
        // Remembered so the wait below ends only once the total reloads under the new distance.
        String before = found.getText().toString();
        map.findViewById(R.id.ll_distance).performClick();
        idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView distances = popup.findViewById(R.id.rv_content);
        List<DistanceModel.ValueBean> rows = ((BaseQuickAdapter<DistanceModel.ValueBean, ?>) distances.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            // If no row is named 1公里, nothing is clicked and the total never changes.
            if ("1公里".equals(rows.get(i).getName())) {
                row(distances, i).performClick();
            }
        }
        popup.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> !found.getText().toString().equals(before));
        assertEquals("1公里", ((TextView) map.findViewById(R.id.tv_distance)).getText().toString());
        idle();
        map.findViewById(R.id.tv_list).performClick();
        List<String> pids = new ArrayList<>();
        // Uses list() because the list field is unset in this test, as chooseInTheList is not
        // called here.
        for (MapMarkerModel.ValuesBean premise : ((BaseQuickAdapter<MapMarkerModel.ValuesBean, ?>) list().getAdapter()).getData()) {
            pids.add(premise.getPid());
        }
        // 国贸大厦 is 300 m from the centre, 华贸中心 2 km
        assertTrue(pids.toString(), pids.contains("5801") && !pids.contains("5803"));
    }

    /**
     * Looks the list up fresh from the map each time, so it never depends on the field.
     */
    private RecyclerView list() {
        return map.findViewById(R.id.mapview_recyclerview);
    }
}
