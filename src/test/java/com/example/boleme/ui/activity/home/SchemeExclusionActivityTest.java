/*
 * Covers the plan-exclusion screen for plan 3801 and the SelectionSchemeActivity picker it
 * launches for a result. Robolectric only records the picker's start, so the tests start the
 * picker themselves with the recorded intent. The chosen result is handed back to the exclusion
 * screen with receiveResult. Saving goes through the back-press dialog, and the tests read the
 * stored exclude array from the server's plans row. The other tests seed exclusions or switch the
 * picker's filter, and then read the plan names from the picker's adapter.
 */
package com.example.boleme.ui.activity.home;

import static com.example.boleme.ui.activity.home.PlanScreens.count;
import static com.example.boleme.ui.activity.home.PlanScreens.clickDialog;
import static com.example.boleme.ui.activity.home.PlanScreens.row;
import static com.example.boleme.ui.activity.home.PlanScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.example.boleme.model.home.PlanModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Plans whose points this plan must not share (方案排斥), picked from the user's plans. */
@RunWith(RobolectricTestRunner.class)
public class SchemeExclusionActivityTest extends AppTestCase {
    /**
     * Replaced by a second start in the test that seeds an exclusion, so it always refers to the
     * screen currently under test.
     */
    private SchemeExclusionActivity screen;
    private RecyclerView excluded;

    @Before
    public void openPlan3801() throws InterruptedException {
        signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchemeExclusionActivity.class).putExtra("planid", 3801);
        screen = start(SchemeExclusionActivity.class, intent);
        excluded = screen.findViewById(R.id.recycleview);
        // Setup continues only once btn_other is no longer shown.
        waitFor(() -> !screen.findViewById(R.id.btn_other).isShown());
    }

    /** Opens the plan picker from the screen, as its add button does. */
    private ShadowActivity.IntentForResult openPicker() {
        screen.findViewById(R.id.ll_addschemee).performClick();
        idle();
        // Returns the recorded start without launching anything; callers start
        // SelectionSchemeActivity themselves with its intent.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    private static List<String> names(RecyclerView plans) {
        List<String> names = new ArrayList<>();
        // An unchecked cast that holds only while the list's adapter is a BaseQuickAdapter of
        // PlanBean; any other adapter type makes it fail at runtime.
        for (PlanModel.PlanBean plan : ((BaseQuickAdapter<PlanModel.PlanBean, ?>) plans.getAdapter()).getData()) {
            names.add(plan.getName());
        }
        return names;
    }

    @Test
    public void excludingAnotherPlanIsSavedOnThePlan() throws InterruptedException {
        ShadowActivity.IntentForResult picker = openPicker();
        SelectionSchemeActivity selection = start(SelectionSchemeActivity.class, picker.intent);
        RecyclerView plans = selection.findViewById(R.id.recyclerview);
        waitFor(() -> count(plans) > 0);
        // If the name were not listed, indexOf would return -1 and no matching row would be
        // clicked.
        row(plans, names(plans).indexOf("中关村写字楼方案")).performClick();
        // Delivers the picker's result intent to the exclusion screen by hand, since Robolectric
        // does not pass results between activities on its own.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(selection).getResultIntent());
        assertEquals("中关村写字楼方案", ((TextView) row(excluded, 0).findViewById(R.id.ll_ordername)).getText().toString());
        // The new row's tv_uan is tapped before saving; the stored type checked below is "2".
        row(excluded, 0).findViewById(R.id.tv_uan).performClick();
        screen.onBackPressed();
        // Leaving with changes asks whether to save, and 是 triggers the save that the success
        // toast confirms.
        clickDialog("是");
        waitFor(() -> shown("保存成功"));
        // The exclusion is stored as the first element of the plan row's exclude array.
        JsonObject exclusion = server.db.find("plans", "id", "3801").getAsJsonArray("exclude").get(0).getAsJsonObject();
        assertEquals(3802, exclusion.get("otherPlanId").getAsInt());
        assertEquals("2", exclusion.get("type").getAsString());
    }

    @Test
    public void pickerOffersOnlyTheUsersOtherPlansNotYetExcluded() throws InterruptedException {
        server.db.find("plans", "id", "3801").add("exclude", new JsonParser()
                .parse("[{\"otherPlanId\":3802,\"type\":\"1\",\"name\":\"中关村写字楼方案\"}]"));
        // Restarted with the same intent so the screen loads the exclusion just seeded into the
        // database.
        screen = start(SchemeExclusionActivity.class, screen.getIntent());
        excluded = screen.findViewById(R.id.recycleview);
        waitFor(() -> count(excluded) == 1);
        SelectionSchemeActivity selection = start(SelectionSchemeActivity.class, openPicker().intent);
        RecyclerView plans = selection.findViewById(R.id.recyclerview);
        waitFor(() -> count(plans) > 0);
        // plan 3802 is excluded already, 3803 is another user's
        assertTrue(names(plans).contains("三里屯夏季方案"));
        assertFalse(names(plans).contains("中关村写字楼方案"));
        assertFalse(names(plans).contains("望京社区投放方案"));
        // The picker must also leave out 国贸商圈春季方案.
        assertFalse(names(plans).contains("国贸商圈春季方案"));
    }

    @Test
    public void allPlansIncludeOtherUsersPlans() throws InterruptedException {
        SelectionSchemeActivity selection = start(SelectionSchemeActivity.class, openPicker().intent);
        RecyclerView plans = selection.findViewById(R.id.recyclerview);
        waitFor(() -> count(plans) > 0);
        // By default the picker lists only the user's own plans.
        assertFalse(names(plans).contains("望京社区投放方案"));
        selection.findViewById(R.id.ll_myscheme).performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_all_secheme).performClick();
        waitFor(() -> names(plans).contains("望京社区投放方案"));
        // After the switch, tv_distance carries the filter's label 所有方案.
        assertEquals("所有方案", ((TextView) selection.findViewById(R.id.tv_distance)).getText().toString());
    }
}
