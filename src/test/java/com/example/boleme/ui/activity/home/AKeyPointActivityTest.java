/*
 * Checks one-key point selection for plan 3804. @Before opens AKeyPointActivity with the extras
 * the plan map passes. Each test fills the total point count and the per-premises count, submits,
 * and reads what the fake server stored for the plan. submit() types both numbers and idles before
 * tapping. waitForNext() waits for the screen to finish and then takes the SchemePointActivity it
 * started.
 */
package com.example.boleme.ui.activity.home;

import static com.example.boleme.ui.activity.home.PlanScreens.cacheDictionaries;
import static com.example.boleme.ui.activity.home.PlanScreens.chosen;
import static com.example.boleme.ui.activity.home.PlanScreens.count;
import static com.example.boleme.ui.activity.home.PlanScreens.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One-key point selection ("一键选点") for plan 3804, which holds no points yet. */
@RunWith(RobolectricTestRunner.class)
public class AKeyPointActivityTest extends AppTestCase {
    private AKeyPointActivity screen;

    @Before
    public void openForPlan3804() {
        signIn("1001");
        // Dictionaries are cached before the screen starts so it finds them as it would after the
        // app's own start.
        cacheDictionaries();
        // as the plan map opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AKeyPointActivity.class)
                .putExtra("citycode", "110100").putExtra("city", "北京市").putExtra("planid", 3804);
        screen = start(AKeyPointActivity.class, intent);
    }

    /**
     * total goes into tv_number and each into edit_onenumber; idle() lets the text settle before
     * the submit tap reads both fields.
     */
    private void submit(String total, String each) {
        ((EditText) screen.findViewById(R.id.tv_number)).setText(total);
        ((EditText) screen.findViewById(R.id.edit_onenumber)).setText(each);
        idle();
        screen.findViewById(R.id.tv_sumbit).performClick();
    }

    @Test
    public void choosesPointsForSaleAndOpensTheSelection() throws InterruptedException {
        submit("4", "2");
        SchemePointActivity points = waitForNext();
        RecyclerView list = points.findViewById(R.id.recycleview);
        waitFor(() -> count(list) == 3);
        // 国贸大厦 has 1 point left by plans 3801 and 3803, 建外SOHO 2, 华贸中心 none, 望京花园 the last 1
        assertEquals("已选 楼盘3 点位4", ((TextView) points.findViewById(R.id.tv_pointinfo)).getText().toString().replaceAll("\\s+", " "));
        // Traced: 1 from 5801, 2 from 5802, 0 from 5803 and 1 from 5804 make 4 points over 3
        // premises, matching the label and the three rows.
        assertEquals(1, chosen(server, "3804", "5801"));
        assertEquals(2, chosen(server, "3804", "5802"));
        assertEquals(1, chosen(server, "3804", "5804"));
    }

    @Test
    public void premisesOfExcludedPlansAreLeftOut() throws InterruptedException {
        // Excluding plan 3803 with type "1" removes 5801, so 4 points are filled as 2 at 5802 and
        // 2 at 5805.
        server.db.find("plans", "id", "3804").add("exclude", new com.google.gson.JsonParser().parse("[{\"otherPlanId\":3803,\"type\":\"1\"}]"));
        submit("4", "2");
        waitForNext();
        // The excluded premises reads -1, unlike a premises that received points.
        assertEquals(-1, chosen(server, "3804", "5801"));
        assertEquals(2, chosen(server, "3804", "5802"));
        assertEquals(2, chosen(server, "3804", "5805"));
    }

    @Test
    public void bothCountsAreRequired() {
        submit("", "2");
        assertEquals("请输入所选点位数", toast());
        // idle() lets the first toast settle so the next toast() read returns the second message.
        idle();
        // A count of only a space is refused like an empty one.
        submit("4", " ");
        assertEquals("请输入每个楼盘点位数", toast());
    }

    private SchemePointActivity waitForNext() throws InterruptedException {
        waitFor(screen::isFinishing);
        return next(screen, SchemePointActivity.class);
    }
}
