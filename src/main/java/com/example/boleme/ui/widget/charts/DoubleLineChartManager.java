/*
 * Sets up an MPAndroidChart LineChart for a 12-month sales view and fills it from
 * SaleDataPerformanBean with a monthly target line and a monthly completed line. The constructor
 * caches the axes and legend and applies all static styling, including a fixed Y maximum chosen by
 * dataType and a LineMarkerView tooltip. showTargetSaleLine must run first because it replaces the
 * chart data; addRealComplete then appends its data set to that same LineData. The marker reads
 * data set 0 as the target and set 1 as the actual figure, so this call order decides the tooltip
 * labels. When the bean does not hold exactly 12 months, each line is made of twelve zeros.
 */
package com.example.boleme.ui.widget.charts;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.infomate.SaleDataPerformanBean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class DoubleLineChartManager {
    private LineChart lineChart;
    private YAxis YAxisleft;
    private YAxis YAxisRight;
    private XAxis xAxisBottom;
    //顶部 显示的文字图例
    private Legend legend;
    private SaleDataPerformanBean performanBean;
    private LineMarkerView markerView;
    private String dataType;

    private int YMaxValue;


    /**
     * All chart configuration happens here. dataType must be non-null because initLineChart calls
     * equals on it.
     */
    public DoubleLineChartManager(LineChart lineChart, SaleDataPerformanBean performanBean, String dataType) {
        this.lineChart = lineChart;
        this.YAxisleft = lineChart.getAxisLeft();
        this.YAxisRight = lineChart.getAxisRight();
        this.xAxisBottom = lineChart.getXAxis();
        this.legend = lineChart.getLegend();
        this.performanBean = performanBean;
        this.dataType = dataType;
        initLineChart();
    }

    private void initLineChart() {
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setBackgroundColor(Color.WHITE);
        //背景网格开启关闭
        lineChart.setDrawGridBackground(false);
        //设置是否绘制图表边框的线
        lineChart.setDrawBorders(false);
        //是否支持拖动
        lineChart.setDragEnabled(false);
        //可以被触摸
        lineChart.setTouchEnabled(true);
        //是否可以缩放
        lineChart.setScaleEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        // Entry animations: 250ms vertically and 150ms horizontally when data is first drawn.
        lineChart.animateY(250);
        lineChart.animateX(150);
        //绘制X轴轴线
        xAxisBottom.setDrawAxisLine(true);
        //右侧Y轴不绘制网格线
        YAxisRight.setDrawGridLines(false);
        YAxisRight.setEnabled(false);
        YAxisleft.setDrawGridLines(true);
        xAxisBottom.setDrawGridLines(false);
        YAxisleft.setAxisLineWidth(1f);
        YAxisleft.setGridLineWidth(1);
        //是否画轴线
        YAxisRight.setDrawAxisLine(false);
        //设置x轴出现的位置
        xAxisBottom.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置最小值
        xAxisBottom.setAxisMinimum(0);
        xAxisBottom.setGranularity(1);
        YAxisleft.setAxisMinimum(0);

        //按数据类型设置Y轴的最大值

        if (dataType.equals("0")) {
            YAxisleft.setAxisMaximum(12_0000f);
        }else {
            YAxisleft.setAxisMaximum(5_0000f);
        }

        //图例显示在右上角
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        // The legend is styled but then disabled, so none is shown.
        legend.setEnabled(false);
        xAxisBottom.setAvoidFirstLastClipping(false);
        xAxisBottom.setTextColor(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_3498db));


        xAxisBottom.setValueFormatter(new StringMonthaxisValueFormatter());
        xAxisBottom.setTextSize(9f);
        // Forcing 12 evenly spaced labels over the 0–11 range gives exactly one label per month
        // index.
        xAxisBottom.setLabelCount(12, true);

        // Six forced labels spread evenly from 0 to the maximum; 120000 gives steps of 24000.
        YAxisleft.setLabelCount(6, true);
        YAxisleft.setTextSize(9f);
        YAxisleft.setValueFormatter(new StringYAxMoneyValueFormatter());

        // The marker uses the same month formatter as the X axis, so the tooltip month matches the
        // axis label.
        markerView = new LineMarkerView(BoLeMeApp.AppContext, new StringMonthaxisValueFormatter());
        markerView.setChartView(lineChart);
        lineChart.setMarker(markerView);

    }

    /**
     * 设置折线数据集样式
     *
     * @param lineDataSet
     * @param color
     * @param mode
     */
    public void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {

        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);
        //设置点大小
        lineDataSet.setCircleRadius(3f);
        //设置 不圆点中画空心点
        lineDataSet.setDrawCircleHole(false);
        //设置点数据的字体大小
        lineDataSet.setValueTextSize(10f);
        //设置折线填充
        lineDataSet.setDrawFilled(false);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        //禁止绘制小圆点
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        // A null mode falls back to cubic Bézier curves; both callers in this class pass LINEAR.
        if (mode == null) {
            //设置折线为圆滑曲线
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }

    }

    /***
     *销售目标
     * @param name
     * @param color
     */

    public void showTargetSaleLine(String name, int color) {
        // The list index becomes each entry's x. month_goal must parse as a float; null or
        // non-numeric text throws.
        List<Entry> entries = new ArrayList<>();

        if (performanBean.getAll_year_target() != null && performanBean.getAll_year_target().size() == 12) {
            for (int i = 0; i < performanBean.getAll_year_target().size(); i++) {
                SaleDataPerformanBean.AllYearTargetBean allYearTargetBean = performanBean.getAll_year_target().get(i);
                Entry entry = new Entry(i, Float.parseFloat(allYearTargetBean.getMonth_goal()));
                entries.add(entry);
            }
            LineDataSet lineDataSet = new LineDataSet(entries, name);
            initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);
            LineData lineData = new LineData(lineDataSet);
            // setData replaces any earlier data, so this must be called before addRealComplete.
            lineChart.setData(lineData);
        }else {
            // Without exactly 12 months, a flat line of 12 zeros keeps the axis layout and marker
            // indexing intact.
            for (int i = 0; i <12; i++) {
                Entry entry = new Entry(i, 0);
                entries.add(entry);
            }
            LineDataSet lineDataSet = new LineDataSet(entries, name);
            initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);
            LineData lineData = new LineData(lineDataSet);
            lineChart.setData(lineData);
        }


    }

    /***
     *  实际完成
     * @param name
     * @param color
     */
    public void addRealComplete(String name, int color) {
        List<Entry> entries = new ArrayList<>();
        // Same 12-entry rule as showTargetSaleLine; month_completed must parse as a float.
        if (performanBean.getAll_year_target() != null && performanBean.getAll_year_target().size() == 12) {
            for (int i = 0; i < performanBean.getAll_year_target().size(); i++) {
                SaleDataPerformanBean.AllYearTargetBean allYearTargetBean = performanBean.getAll_year_target().get(i);
                Entry entry = new Entry(i, Float.parseFloat(allYearTargetBean.getMonth_completed()));
                entries.add(entry);
            }
            LineDataSet lineDataSet = new LineDataSet(entries, name);
            initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);
            // Appends to the LineData set by showTargetSaleLine, making this data set index 1,
            // which the marker reads as the actual figure; invalidate redraws the chart with it.
            lineChart.getLineData().addDataSet(lineDataSet);
            lineChart.invalidate();
        }else {
            for (int i = 0; i <12; i++) {
                Entry entry = new Entry(i, 0);
                entries.add(entry);
            }
            // This branch replaces the data with a single zero line, which the marker then reads
            // as data set 0.
            LineDataSet lineDataSet = new LineDataSet(entries, name);
            initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);
            LineData lineData = new LineData(lineDataSet);
            lineChart.setData(lineData);
        }

    }


}
