/*
 * Drives the building detail screen as the plan map opens it. The first test checks the fields
 * filled from the server's answer, then adds the building to plan 7. That must close the screen,
 * show 加入成功 and leave exactly one matching planPremises row. The second test sends a building id
 * the server does not hold and waits for the server's message as a toast. Each test signs in
 * before starting the activity.
 */
package com.example.boleme.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.boleme.AppTestCase;
import com.example.boleme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapPointDetailActivityTest extends AppTestCase {

    /** The detail as the plan map opens it: building id, the plan and whether it is already chosen. */
    private static Intent fromPlanMap(String pid, int planId) {
        // The building id goes in as a String extra and the plan as an int extra, so the screen
        // only gets the plan if it reads it as an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapPointDetailActivity.class);
        intent.putExtra("id", pid);
        intent.putExtra("planid", planId);
        intent.putExtra("isChoose", false);
        return intent;
    }

    @Test
    public void detailShowsTheBuildingAndAddsItToThePlan() throws Exception {
        signIn("1001");
        MapPointDetailActivity detail = start(MapPointDetailActivity.class, fromPlanMap("5801", 7));
        TextView name = detail.findViewById(R.id.name);
        // The views fill after the detail request returns, so the name is polled first, and only
        // then are the other views read.
        waitFor(() -> "国贸大厦".equals(name.getText().toString()));
        assertEquals("朝阳区建国门外大街1号", ((TextView) detail.findViewById(R.id.adressone)).getText().toString());
        assertEquals("可售：4", ((TextView) detail.findViewById(R.id.tv_salenumber)).getText().toString());
        assertEquals("总入住企业数：260", ((TextView) detail.findViewById(R.id.main)).getText().toString());
        assertEquals("覆盖人数：3.5万", ((TextView) detail.findViewById(R.id.peoplenumber)).getText().toString());
        assertEquals("96%", ((TextView) detail.findViewById(R.id.inhours)).getText().toString());

        // the plan's buttons sit in the bar that is hidden when no plan is open
        View bottom = detail.findViewById(R.id.ll_bottom);
        assertNotNull(bottom.findViewById(R.id.mycard));
        assertEquals("加入方案", ((TextView) bottom.findViewById(R.id.addcard)).getText().toString());
        detail.findViewById(R.id.addcard).performClick();
        // The toast and database assertions below are made only once the screen has closed, which
        // here marks the add as done.
        waitFor(detail::isFinishing);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        // Exactly one row must match plan 7 and building 5801: two would mean the add was stored
        // twice, zero that it never reached the server.
        assertEquals(1, server.db.where("planPremises",
                p -> "7".equals(p.get("planId").getAsString()) && "5801".equals(p.get("pid").getAsString())).size());
    }

    @Test
    public void unknownBuildingShowsTheServerMessage() throws Exception {
        signIn("1001");
        // The server holds no building P9999, so no detail loads; the test only waits for the
        // toast and asserts nothing about the views.
        start(MapPointDetailActivity.class, fromPlanMap("P9999", 7));
        waitFor(() -> "楼盘不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
