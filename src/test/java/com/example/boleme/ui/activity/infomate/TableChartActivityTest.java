/*
 * Walks each drill-down from the dashboard into TableChartActivity (staffing, person and screen
 * effect, sales management and customer management), checking that each shows only its own section
 * and the right table rows. Each new table is started from whichever screen is on top, so top
 * follows the latest table and open looks for the start there. The clicks still go to the
 * dashboard's views, which remain in their activity while another is on top.
 */
package com.example.boleme.ui.activity.infomate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.boleme.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableChartActivityTest extends DashboardTestCase {

    @Test
    public void eachDrillDownShowsItsTableOfTheOrganisations() throws Exception {
        BusinessCenterActivity center = openDashboard();
        show(center, "2026", 12);
        Activity top = center;

        // staffing: sale points and sales staff of each organisation
        center.findViewById(R.id.ll_person).performClick();
        TableChartActivity table = open(top, R.id.rl_statisc_personnel);
        int beijing = points("110100");
        int shanghai = points("310100");
        // Each level sums the levels below it, so the group and the regional division both show
        // the Beijing plus Shanghai points and 2 staff.
        assertEquals(Arrays.asList("新潮传媒集团|" + (beijing + shanghai) + "|2", "区客|" + (beijing + shanghai) + "|2",
                "北京分公司|" + beijing + "|1", "上海分公司|" + shanghai + "|1", "大客|0|0", "全国部|0|0"),
                rows(table, R.id.tv_business_center, R.id.tv_can_sale, R.id.tv_business_line));
        top = table;

        // person / screen effect: done per person, cost and profit of the month
        center.findViewById(R.id.tv_person_detail).performClick();
        table = open(top, R.id.rl_person_screen);
        List<String> effect = rows(table, R.id.tv_business_center, R.id.tv_month_person_value, R.id.tv_month_costing, R.id.tv_month_geting);
        // The columns are done per person, cost and profit for the month, and a negative profit
        // keeps its minus sign.
        assertEquals("新潮传媒集团|5|45|-35", effect.get(0));
        assertEquals("北京分公司|10|20|-10", effect.get(2));
        top = table;

        // sales management (all customers): reported, installed at homes / office buildings, installed rate
        center.findViewById(R.id.ll_sale_manage).performClick();
        table = open(top, R.id.llsalemanager);
        List<String> sales = rows(table, R.id.tv_business_center, R.id.tv_report_customs, R.id.tv_family,
                R.id.tv_sale_office_building, R.id.tv_install_screen_percent);
        // This row holds four reported customers, and the customer table below gives the group
        // 25.0%, which is 1 dealt of those 4.
        assertEquals("新潮传媒集团|4|1|1|25.0%", sales.get(0));
        assertEquals("大客|0|0|0|0.0%", sales.get(4));
        top = table;

        // customer management (all customers): conversion rate and dealt customers
        center.findViewById(R.id.tv_custom_detail).performClick();
        table = open(top, R.id.llcustommanage);
        List<String> customers = rows(table, R.id.tv_business_center, R.id.tv_report_cash_value, R.id.tv_trans_cash);
        assertEquals("新潮传媒集团|25.0%|1", customers.get(0));
        assertEquals("北京分公司|33.3%|1", customers.get(2));
        // the labels the screen sets stand over their figures
        assertOver(table, R.id.tv_custom_percent_conversion, "转化率", R.id.tv_report_cash_value);
        assertOver(table, R.id.tv_custom_key_branch_money, "成交数", R.id.tv_trans_cash);
    }

    /**
     * Lays out the whole window, then checks that the header carries the given text and starts at
     * the same x, and has the same width, as the first row's cell, so that label and figure form
     * one column.
     */
    private static void assertOver(Activity table, int label, String text, int figure) {
        layout(table.getWindow().getDecorView());
        TextView head = table.findViewById(label);
        View cell = ((RecyclerView) table.findViewById(R.id.rcy_view)).getChildAt(0).findViewById(figure);
        int[] over = new int[2];
        int[] under = new int[2];
        head.getLocationInWindow(over);
        cell.getLocationInWindow(under);
        assertEquals(text, head.getText().toString());
        assertEquals(over[0], under[0]);
        assertEquals(head.getWidth(), cell.getWidth());
    }

    /** The table the dashboard opened, showing its own section only. */
    private static TableChartActivity open(Activity top, int section) throws InterruptedException {
        TableChartActivity table = next(top, TableChartActivity.class);
        for (int id : new int[] {R.id.rl_person_screen, R.id.rl_statisc_personnel, R.id.llsalemanager, R.id.llcustommanage}) {
            // assertEquals(id == section, visible) fails both when the chosen section is hidden
            // and when any other section shows.
            assertEquals(id == section, table.findViewById(id).getVisibility() == View.VISIBLE);
        }
        RecyclerView list = table.findViewById(R.id.rcy_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return table;
    }

    /**
     * Every section fills the same rcy_view list, so rows are always read from it.
     */
    static List<String> rows(Activity table, int... ids) {
        return rows((RecyclerView) table.findViewById(R.id.rcy_view), ids);
    }
}
