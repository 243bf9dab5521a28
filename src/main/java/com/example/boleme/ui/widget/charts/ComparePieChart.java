/*
 * Shows two pie charts side by side for comparison, with an address text for each and a row of
 * three label texts. The constructor inflates the layout, finds the child views, fills a shared
 * list of three colors and gives both charts the same look through initPieChart. setPieChartData
 * passes each of two entry lists to pieChartSetEntry, which builds the data, applies an optional
 * PieChartSetting and redraws. A setting only affects data applied after it is installed, so
 * setChartSetting must come before setPieChartData.
 */
package com.example.boleme.ui.widget.charts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.utils.TextDrawableUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目饼图
 */
public class ComparePieChart extends RelativeLayout {


    private Context context;

    private PieChart leftPiechart, rigtPieChart;

    private TextView leftAddress, rightAddress;

    private TextView tvMiddle, tvLeft, tvRight;
    private RelativeLayout rlmiddle;

    /**
     * Default slice colors shared by both charts, added in order in initView. With more than three
     * slices, the charting library cycles through this list again.
     */
    ArrayList<Integer> colors = new ArrayList<>();

    /**
     * Stays null unless setChartSetting is called. When present, pieChartSetEntry takes colors and
     * hole radius from it and hides the middle label row.
     */
    private PieChartSetting chartSetting;

    public void setChartSetting(PieChartSetting chartSetting) {
        this.chartSetting = chartSetting;
    }

    public ComparePieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ComparePieChart(Context context) {
        this(context, null);
    }

    public ComparePieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化View
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.piechart_view_education, this);
        leftAddress = findViewById(R.id.tv_left_address);
        rightAddress = findViewById(R.id.tv_right_address);
        tvMiddle = findViewById(R.id.tv_middle);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        rlmiddle = findViewById(R.id.rl_middle);
        leftPiechart = findViewById(R.id.pie_left);
        rigtPieChart = findViewById(R.id.pie_right);
        colors.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_2fc1d));
        colors.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_fb4a));
        colors.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_febf));

        initPieChart(leftPiechart);
        initPieChart(rigtPieChart);

    }


    /**
     * 设置饼图的数据
     */
    public void setPieChartData(List<ArrayList<PieEntry>> chartDatas) {

        // Any list size other than exactly two is ignored and nothing is drawn. Index 0 feeds the
        // left chart and index 1 the right.
        if (chartDatas.size() == 2) {
            ArrayList<PieEntry> leftPieEntry = chartDatas.get(0);
            ArrayList<PieEntry> rightpieEntries = chartDatas.get(1);
            pieChartSetEntry(leftPieEntry, leftPiechart);
            pieChartSetEntry(rightpieEntries, rigtPieChart);

        }

    }

    /**
     * 设置标签和小图
     */
    public void setLabelsAndRes(List<String> labels, List<Integer> Res) {

        // Both lists need exactly two items or nothing changes. Item 0 goes to the left text and
        // item 1 to the right.
        if (labels.size() == 2 && Res.size() == 2) {
            tvLeft.setText(labels.get(0));
            tvRight.setText(labels.get(1));
            // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to
            // its own minimum width and height.
            Drawable drawable = ContextCompat.getDrawable(context, Res.get(0));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLeft.setCompoundDrawables(null, null, drawable, null);
            showRightIcon(tvLeft, Res.get(0));
            showRightIcon(tvRight, Res.get(1));
        }

    }

    /**
     * 设置地址
     */
    public void setAddress(List<String> address) {
        // Expects at least two addresses; a shorter list makes get throw
        // IndexOutOfBoundsException.
        leftAddress.setText(address.get(0));
        rightAddress.setText(address.get(1));
    }

    private void showRightIcon(TextView textView, int resId) {
        TextDrawableUtil.setleftIcon(context, textView, resId);
    }

    /**
     * 设置饼图数据
     */
    private void pieChartSetEntry(ArrayList<PieEntry> entry, PieChart piechart) {

        // The set label is empty because the legend is disabled, so the name is never shown.
        PieDataSet dataSet = new PieDataSet(entry, "");//pie chart data set
        dataSet.setSliceSpace(2f); // space between the arcs
        dataSet.setSelectionShift(3f);//selection shift
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);

        //disable touch
        piechart.setTouchEnabled(false);
        //set pie chart data
        PieData pieData = new PieData(dataSet);
        // PieData passes this to each data set it holds, so it overrides the earlier
        // setDrawValues(false) on the data set. Values are then drawn in white at 11 with two
        // decimals.
        pieData.setDrawValues(true);
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(ContextCompat.getColor(context, R.color.white));
        pieData.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0.00")));

        // pieData already references this data set, so changing its colors here still takes effect
        // when the chart draws.
        if (chartSetting != null) {
            dataSet.setColors(chartSetting.setColors);
            piechart.setHoleRadius(chartSetting.holeRadius);
            rlmiddle.setVisibility(View.GONE);
        }
        // Label texts come from the entries only when there are exactly three slices. Both charts
        // pass through here in turn, so with left labels A, B, C and right labels D, E, F, the
        // texts end up showing D, E, F.
        if (entry.size() == 3) {
            tvLeft.setText(entry.get(0).getLabel());
            tvMiddle.setText(entry.get(1).getLabel());
            tvRight.setText(entry.get(2).getLabel());
        }
        piechart.setData(pieData);
        // Forces a redraw so the new data appears without waiting for another layout pass.
        piechart.invalidate();

    }

    /**
     * 设置饼图
     */
    private void initPieChart(PieChart pieChart) {
        pieChart.setHoleRadius(40f);
        pieChart.setTransparentCircleRadius(0f);
        Description description = new Description();
        description.setText("");
        pieChart.getLegend().setEnabled(false);
        pieChart.setDescription(description);
        //no center text or entry labels
        pieChart.setDrawCenterText(false);
        pieChart.setDrawEntryLabels(false);
        //clear highlights
        pieChart.highlightValues(null);
        //set animation
        pieChart.animateY(500, Easing.EasingOption.EaseInOutQuad);
        pieChart.setTransparentCircleRadius(40f);
        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setYEntrySpace(20f);
        legend.setDrawInside(true);
        legend.setWordWrapEnabled(true);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        pieChart.setDrawHoleEnabled(false);

    }


    /**
     * Chainable options for ComparePieChart: each setter returns this. The owning chart reads
     * holeRadius and setColors each time data is applied.
     */
    public static class PieChartSetting {


        private float holeRadius = 40f;
        private ArrayList<Integer> setColors;
        /**
         * The owning widget; as a nested class, setLegendRight can reach its private charts
         * directly.
         */
        private ComparePieChart pieChart;

        public PieChartSetting(ComparePieChart pieChart) {
            this.pieChart = pieChart;
        }


        public PieChartSetting setHoleRadius(float holeRadius) {
            this.holeRadius = holeRadius;
            return this;
        }

        public PieChartSetting setSetColors(ArrayList<Integer> setColors) {
            this.setColors = setColors;
            return this;
        }

        /**
         * Acts on both charts immediately rather than when data is set, so the owning widget must
         * already be constructed. Passing false leaves the charts unchanged.
         */
        public PieChartSetting setLegendRight(boolean isRight) {
            if (isRight) {
                setRight(pieChart.leftPiechart);
                setRight(pieChart.rigtPieChart);
            }
            return this;
        }

        private void setRight(PieChart pieChart) {
            pieChart.setTransparentCircleRadius(40f);
            Legend legend = pieChart.getLegend();
            legend.setEnabled(false);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            legend.setYEntrySpace(20f);
            legend.setDrawInside(true);
            legend.setWordWrapEnabled(true);
            legend.setOrientation(Legend.LegendOrientation.VERTICAL);
            pieChart.setDrawHoleEnabled(false);


        }
    }


}
