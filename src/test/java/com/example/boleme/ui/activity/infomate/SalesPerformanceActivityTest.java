/*
 * Opens the sales-performance screen from the dashboard and checks two lists kept side by side:
 * organisation names in one RecyclerView and, row for row, their target, signed-this-month and
 * done figures in another. It then checks the year's line chart, which holds two data sets with
 * one entry per month.
 */
package com.example.boleme.ui.activity.infomate;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.example.boleme.R;
import com.github.mikephil.charting.charts.LineChart;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalesPerformanceActivityTest extends DashboardTestCase {

    @Test
    public void performanceOfEachOrganisationAgainstItsTarget() throws Exception {
        BusinessCenterActivity center = openDashboard();
        show(center, "2026", 12);
        center.findViewById(R.id.tv_detail).performClick();

        SalesPerformanceActivity performance = next(center, SalesPerformanceActivity.class);
        RecyclerView names = performance.findViewById(R.id.rl_left);
        RecyclerView figures = performance.findViewById(R.id.rcy_all_sale_grade);
        // The wait is on the figures list, which a reply fills, before either list is read.
        waitFor(() -> figures.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("新潮传媒集团", "区客", "北京分公司", "上海分公司", "大客", "全国部"),
                rows(names, R.id.tv_business_center));
        // target, signed this month, done; 北京 holds the December extra target of 50万
        assertEquals(Arrays.asList("250|10|10", "210|10|10", "150|10|10", "60|0|0", "40|0|0", "40|0|0"),
                rows(figures, R.id.tv_target, R.id.tv_month_sure, R.id.tv_comple_percent));

        // the year's line: target and done of each month
        LineChart chart = performance.findViewById(R.id.line_chart);
        // Entries are indexed from zero by month, so index 10 is November and index 11 is
        // December. Data set 1 shows 50 for November, and data set 0 shows 250 for December,
        // matching the group's target in the first row.
        assertEquals(2, chart.getLineData().getDataSetCount());
        assertEquals(50f, chart.getLineData().getDataSetByIndex(1).getEntryForIndex(10).getY(), 0.01f);
        assertEquals(250f, chart.getLineData().getDataSetByIndex(0).getEntryForIndex(11).getY(), 0.01f);
    }
}
