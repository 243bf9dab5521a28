/*
 * Exercises SchemeReportActivity for plan 3801. The setup opens it and waits until the requirement
 * row shows the loaded value 否. Each test then opens a row's picker through choose, picks an entry
 * by index and presses save. The first test checks the four photo codes written to the plan on the
 * fake server. The second checks that a photo requirement other than 否 needs a photo mode.
 */
package com.example.boleme.ui.activity.home;

import static com.example.boleme.ui.activity.home.PlanScreens.pick;
import static com.example.boleme.ui.activity.home.PlanScreens.shown;
import static com.example.boleme.ui.activity.home.PlanScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A plan's photo-report rules ("监播报告"). */
@RunWith(RobolectricTestRunner.class)
public class SchemeReportActivityTest extends AppTestCase {
    private SchemeReportActivity screen;

    @Before
    public void openPlan3801() throws InterruptedException {
        signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchemeReportActivity.class).putExtra("planid", 3801);
        screen = start(SchemeReportActivity.class, intent);
        // Waits until the plan's current setting is shown before any row is touched.
        waitFor(() -> "否".equals(((TextView) screen.findViewById(R.id.tv_requirements)).getText().toString()));
    }

    /**
     * The first idle lets pending main-thread work finish before the click. The second lets the
     * picker appear, so pick can choose the entry at index.
     */
    private void choose(int row, int index) {
        idle();
        screen.findViewById(row).performClick();
        idle();
        pick(index);
    }

    @Test
    public void rulesPickedAreSavedOnThePlan() throws InterruptedException {
        choose(R.id.ll_requirements, 3);
        choose(R.id.ll_mode, 2);
        choose(R.id.ll_report, 1);
        screen.findViewById(R.id.btn_yes).performClick();
        waitFor(() -> shown("保存成功"));
        // A successful save also closes the screen.
        assertTrue(screen.isFinishing());
        JsonObject plan = server.db.find("plans", "id", "3801");
        // The picks at indexes 3, 2 and 1 come back as codes one higher, 004, 003 and 002,
        // zero-padded to three digits.
        assertEquals("004", plan.get("photoRequireCode").getAsString());
        assertEquals("003", plan.get("photoReportCode").getAsString());
        assertEquals("002", plan.get("photoUpCode").getAsString());
        assertEquals("001", plan.get("photoDownCode").getAsString());
    }

    @Test
    public void photographingNeedsAWayOfTakingPhotos() {
        choose(R.id.ll_requirements, 1);
        screen.findViewById(R.id.btn_yes).performClick();
        // The rule is checked on the device, so the toast is read at once without waiting for the
        // server.
        assertEquals("拍照要求不为否，拍照方式不能为否!", toast());
        // Choosing index 0 (否) as the mode while the requirement is not 否 is refused as soon as it
        // is picked. The toast has the same text without the exclamation mark.
        choose(R.id.ll_mode, 0);
        assertEquals("拍照要求不为否，拍照方式不能为否", toast());
    }
}
