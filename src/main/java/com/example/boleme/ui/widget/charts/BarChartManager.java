/*
 * Instances set up one BarChart once in the constructor, with no description, a white background,
 * no touch, a dashed grid from zero and labels centred below, and showBarChart then fills it. The
 * static showAgeDistribute fills a chart the caller prepared. Both end in showGroupedBars, which
 * turns each series into a BarDataSet, sizes the bars so every group spans one x unit, points the
 * axis labels at the names and groups the bars from x = 0.
 */
package com.example.boleme.ui.widget.charts;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grouped bar charts: yValues holds one series per list, all as long as the x names, and each x
 * name gets a group with one bar per series, centred under its label. Every group is one unit wide
 * on the x axis.
 */
public class BarChartManager {

    /**
     * This is the gap between groups, in x units.
     */
    private static final float GROUP_SPACE = 0.3f;
    /**
     * This is the gap after each bar inside a group, in x units.
     */
    private static final float BAR_SPACE = 0.05f;

    private BarChart mBarChart;
    /**
     * An empty list leaves each data set with its default library colour.
     */
    private List<Integer> mColors = new ArrayList<>();

    public BarChartManager(BarChart barChart) {
        mBarChart = barChart;
        initBarChart();
    }

    private void initBarChart() {
        Description description = new Description();
        description.setEnabled(false);
        mBarChart.setDescription(description);
        mBarChart.setBackgroundColor(Color.WHITE);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawBorders(false);
        mBarChart.setTouchEnabled(false);
        // The bars grow upward over 300 ms.
        mBarChart.animateY(300);

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Centring the labels puts each name under the middle of its group instead of at the
        // group's left edge.
        xAxis.setCenterAxisLabels(true);

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(6.0f, 3.0f, 0.0f);
        // The value axis always starts at zero.
        leftAxis.setAxisMinimum(0f);
        mBarChart.getAxisRight().setEnabled(false);
    }

    /**
     * Colours of the series, in series order; they repeat when there are more series.
     */
    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    /**
     * legendNames label the series, in the same order as yValues.
     */
    public void showBarChart(List<String> xValues, List<List<Float>> yValues, List<String> legendNames) {
        showGroupedBars(mBarChart, xValues, yValues, legendNames, mColors);
    }

    /**
     * Fills a bar chart already set up by the caller with the age groups: one group per x name,
     * one bar per series in yValues, labelled by labels and coloured by colors.
     */
    public static void showAgeDistribute(BarChart barChart, ArrayList<String> xNames, List<List<Float>> yValues, List<String> labels, ArrayList<Integer> colors) {
        showGroupedBars(barChart, xNames, yValues, labels, colors);
    }

    private static void showGroupedBars(BarChart barChart, List<String> xNames, List<List<Float>> yValues, List<String> labels, List<Integer> colors) {
        BarData data = new BarData();
        for (int i = 0; i < yValues.size(); i++) {
            List<BarEntry> entries = new ArrayList<>();
            List<Float> values = yValues.get(i);
            for (int j = 0; j < values.size(); j++) {
                // Entry j belongs to x name j, and groupBars later moves it to its place inside
                // group j.
                entries.add(new BarEntry(j, values.get(j)));
            }
            // A missing label becomes an empty string instead of failing.
            String label = labels != null && i < labels.size() ? labels.get(i) : "";
            BarDataSet dataSet = new BarDataSet(entries, label);
            if (colors != null && !colors.isEmpty()) {
                // Colours wrap around; e.g. three series with two colours use colours 0, 1, 0.
                dataSet.setColor(colors.get(i % colors.size()));
            }
            dataSet.setValueTextSize(8f);
            // Values are shown with two decimal places.
            dataSet.setValueFormatter(new DefaultValueFormatter(2));
            data.addDataSet(dataSet);
        }
        // The count is at least 1, so an empty yValues does not divide by zero.
        int seriesCount = Math.max(1, yValues.size());
        // One group is GROUP_SPACE + seriesCount * (barWidth + BAR_SPACE) = 1 unit wide.
        float barWidth = (1f - GROUP_SPACE) / seriesCount - BAR_SPACE;
        // For example, with 2 series the bar width is (1 - 0.3) / 2 - 0.05 = 0.3, and 0.3 + 2 *
        // (0.3 + 0.05) = 1 unit.
        data.setBarWidth(barWidth);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new StringAxisValueFormatter(xNames));
        // There is one label per name, and the count is not forced.
        xAxis.setLabelCount(xNames.size(), false);
        xAxis.setAxisMinimum(0f);
        // The axis spans one unit per group, so groups starting at 0 fill it exactly; e.g. 4 names
        // give an axis from 0 to 4.
        xAxis.setAxisMaximum(xNames.size());

        barChart.setData(data);
        // Grouping needs the data on the chart and the bar width set.
        data.groupBars(0f, GROUP_SPACE, BAR_SPACE);
        // This redraws the chart with the grouped layout.
        barChart.invalidate();
    }
}
