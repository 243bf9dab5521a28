/*
 * Drives the business dashboard through its year and month selection, its organisation picker and
 * its top tabs, and checks the figures the screen shows against the records the test server holds
 * in server.db. Each test opens the dashboard through DashboardTestCase and then calls show or
 * pick. Both helpers wait until the loading dialog closes before any text is read, so an assertion
 * never sees the figures of an earlier request. Records are changed in server.db before the screen
 * asks for them again, which is how the order test sees its insert.
 */
package com.example.boleme.ui.activity.infomate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import com.example.boleme.R;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardSwitchesTest extends DashboardTestCase {

    @Test
    public void monthAndYearShowTheFiguresOfTheRecordsOfThatMonth() throws Exception {
        BusinessCenterActivity center = openDashboard();
        // Every figure below is read only after show has waited out the request, so these three
        // assertions hold the month's targets before any order is signed.
        show(center, "2026", 11);
        assertEquals("160万", text(center, R.id.tv_month_tagert_return));
        assertEquals("0万", text(center, R.id.tv_has_return));
        assertEquals("目标订单：50万", text(center, R.id.tv_area_order));

        // a signed order of 瑞幸咖啡 (80万) on 2026-11-15 counts for November at once
        JsonObject order = new JsonObject();
        order.addProperty("customerId", "2003");
        order.addProperty("userId", "1002");
        order.addProperty("agentName", "上海");
        order.addProperty("createTime", 1794672000L);
        order.addProperty("contractStartTime", "1794672000");
        // The order goes straight into the server's table, and show is called again for the same
        // month so that the screen reloads. The area order figure then rises by the order's 80万
        // (50 + 80 = 130), and the returned figure goes from 0 to 80.
        server.db.insert("orders", "id", order);
        show(center, "2026", 11);
        assertEquals("目标订单：130万", text(center, R.id.tv_area_order));
        assertEquals("80万", text(center, R.id.tv_has_return));

        // a year without targets or orders
        show(center, "2025", 11);
        assertEquals("2025", text(center, R.id.tv_year));
        assertEquals("0万", text(center, R.id.tv_month_tagert_return));
        assertEquals("目标人效：0万/年", text(center, R.id.tv_person_target));
    }

    @Test
    public void organisationPickerNarrowsTheFiguresAndBigCustomersHaveNoTopTabs() throws Exception {
        BusinessCenterActivity center = openDashboard();
        show(center, "2026", 12);

        // The indexes are per wheel (first wheel entry 1, second wheel entry 1, third wheel entry
        // 0), and the test expects them to select the Beijing branch, which narrows staff to one
        // person and sale points to the Beijing premises.
        pick(center, 1, 1, 0);
        assertEquals("北京分公司", text(center, R.id.btn_other));
        assertEquals("1人", text(center, R.id.tv_person_num));
        assertEquals(points("110100") + "台", text(center, R.id.tv_sale_points_num));
        assertEquals(View.VISIBLE, center.findViewById(R.id.rl_ten_more).getVisibility());

        // Entry 2 of the first wheel selects the big-customer division, which has no staff and
        // hides both top tabs with INVISIBLE, so they keep their space in the layout.
        pick(center, 2, 0, 0);
        assertEquals("大客", text(center, R.id.btn_other));
        assertEquals("0人", text(center, R.id.tv_person_num));
        assertEquals(View.INVISIBLE, center.findViewById(R.id.rl_ten_more).getVisibility());
        assertEquals(View.INVISIBLE, center.findViewById(R.id.rl_custom_more).getVisibility());
    }

    @Test
    public void topTabsSwitchBetweenAllAndBigCustomers() throws Exception {
        BusinessCenterActivity center = openDashboard();
        show(center, "2026", 12);
        // Clicking the 20万+ tab relabels the install key and switches the figures to the
        // big-customer set.
        center.findViewById(R.id.rl_ten_more).performClick();
        idle();
        assertEquals("20万+安屏客户数", text(center, R.id.tv_install_key));
        assertEquals("0.02个", text(center, R.id.tv_visit_value));
        center.findViewById(R.id.rl_custom_more).performClick();
        idle();
        assertEquals("3个", text(center, R.id.tv_report_value));
        assertEquals("0.025亿", text(center, R.id.tv_report_cash_value));

        // isShown requires the view and every one of its ancestors to be visible, so this proves
        // the all-customers tab can really be reached before it is clicked.
        assertTrue(center.findViewById(R.id.rl_sale_all).isShown());
        center.findViewById(R.id.rl_sale_all).performClick();
        idle();
        // Back on all customers, the key loses its 20万+ prefix and the sales-detail link becomes
        // GONE, unlike the INVISIBLE top tabs of the previous test.
        assertEquals("安屏客户数", text(center, R.id.tv_install_key));
        assertEquals(View.GONE, center.findViewById(R.id.tv_sale_detail).getVisibility());
    }

    @Test
    public void staffWhoHeadNoOrganisationSeeTheirDepartmentOnly() throws Exception {
        // 李娜 (BL002, 上海销售二部) is given the customer tab but heads no organisation
        com.google.gson.JsonArray role = new com.google.gson.JsonArray();
        role.add(201);
        server.db.find("users", "id", "1002").add("role", role);
        BusinessCenterActivity center = openDashboard("1002");
        show(center, "2026", 12);
        assertEquals("上海销售二部", text(center, R.id.btn_other));
        assertEquals("1人", text(center, R.id.tv_person_num));
        assertEquals(points("310100") + "台", text(center, R.id.tv_sale_points_num));
        assertEquals(View.INVISIBLE, center.findViewById(R.id.rl_ten_more).getVisibility());
        assertEquals(View.INVISIBLE, center.findViewById(R.id.rl_custom_more).getVisibility());
    }

    /** Turns the organisation picker's three wheels to the given entries and confirms. */
    private static void pick(BusinessCenterActivity center, int... indexes) throws InterruptedException {
        center.findViewById(R.id.btn_other).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // find walks the dialog's view tree depth-first, so the wheels come back in layout order.
        // indexes[i] drives wheel i, and any further wheels keep their current value.
        List<NumberPicker> wheels = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < indexes.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(indexes[i]);
            // Setting the value in code does not fire the listener, so the listener Robolectric
            // recorded is called by hand with the old and new values, as a user's scroll would
            // call it.
            NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
            listener.onValueChange(wheel, old, indexes[i]);
        }
        clickText(dialog.getWindow().getDecorView(), "确定");
        // Confirming the picker starts a request, and no figure may be read until the loading
        // dialog has closed.
        waitFor(() -> !loading(center));
    }
}
