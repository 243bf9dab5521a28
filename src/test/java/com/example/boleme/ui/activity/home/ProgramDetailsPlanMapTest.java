/*
 * Opens a plan's details as user 1001 and taps the point-map entry, then checks which map screen
 * the tap started and with which extras. The open helper waits until the plan number label shows
 * the expected number before checking the name label and tapping. Each test then takes the
 * activity the tap started through next.
 */
package com.example.boleme.ui.activity.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H19/H22: a plan's details open its point map, editable for a plan saved and not started (001), read-only once shared (002). */
@RunWith(RobolectricTestRunner.class)
public class ProgramDetailsPlanMapTest extends AppTestCase {

    private ProgramDetailsActivity open(int planId, String planNum) throws InterruptedException {
        signIn("1001");
        // Starts SignInActivity before the details screen, as the other map tests also do before
        // their map screens.
        start(SignInActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramDetailsActivity.class).putExtra("planId", planId);
        ProgramDetailsActivity details = start(ProgramDetailsActivity.class, intent);
        TextView number = details.findViewById(R.id.tv_programmenumber);
        waitFor(() -> ("方案编号：" + planNum).equals(number.getText().toString()));
        // the plan's latest record: who left it in its status
        assertEquals("张伟", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        // Lets pending UI work run before the tap, so the map starts from a loaded screen.
        idle();
        details.findViewById(R.id.tv_locationpoint).performClick();
        return details;
    }

    @Test
    public void savedPlanOpensThePointPickerOnItsCity() throws InterruptedException {
        SchemeMapViewActivity map = next(open(3801, "FA20270301"), SchemeMapViewActivity.class);
        // The map receives the plan id under "planid" and the city under "citycode"; the picker
        // then loads the plan's 2 existing points.
        assertEquals(3801, map.getIntent().getIntExtra("planid", -1));
        assertEquals("110100", map.getIntent().getStringExtra("citycode"));
        waitFor(() -> map.getChooseList().size() == 2);
    }

    @Test
    public void sharedPlanOpensTheReadOnlyMap() throws InterruptedException {
        AdoptApprovalMapActivity map = next(open(3802, "FA20270302"), AdoptApprovalMapActivity.class);
        TextView selected = map.findViewById(R.id.tv_selectnumber);
        // Whitespace runs in the label are collapsed to single spaces before comparing, so line
        // breaks or padding do not affect the check.
        waitFor(() -> selected.getText().toString().replaceAll("\\s+", " ").equals("已选 楼盘1"));
    }
}
