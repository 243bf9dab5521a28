/*
 * Configures a PieChartDown chart in two steps. PieChartBuilder copies chart-wide options such as
 * the hole, center text, offsets and legend onto the chart given to its constructor, and returns
 * that same chart. PieChartManager.setDatas then wraps a list of PieEntry values in a PieDataSet,
 * styles it from a PieDataSetBuilder, attaches it and redraws. Neither class creates a chart, so
 * both act on whatever instance the caller hands them. Slice colors come from six app color
 * resources, read through the application context held in BoLeMeApp.
 */
package com.example.boleme.ui.widget.charts;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PieChartManager {


    private PieChartDown target;
    /**
     * Palette shared by every setDatas call on this manager, and each call appends the same six
     * resource colors again. The data set picks slice colors from this list by index modulo its
     * size, so with six colors the seventh slice gets the first color again.
     */
    ArrayList<Integer> colors = new ArrayList<>();

    public PieChartManager(PieChartDown target) {
        this.target = target;
    }

    /**
     * Builds and shows the data for one pie. yValues become the slices, and pieDataSetBuilder
     * supplies slice spacing, selection shift and label positions. pieDataSetBuilder must not be
     * null, because its getters are called directly.
     */
    public void setDatas(ArrayList<PieEntry> yValues, PieDataSetBuilder pieDataSetBuilder) {
        //设置数据


        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setSliceSpace(pieDataSetBuilder.getSliceSpace());
        // getSelectSliceSpace returns the stored selection shift, which is how far a highlighted
        // slice is pushed outward.
        dataSet.setSelectionShift(pieDataSetBuilder.getSelectSliceSpace());

        // The order of these adds fixes the color of the first through sixth slice, so reordering
        // them, or reordering the entries in yValues, changes which slice gets which color.
        colors.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.below30));
        colors.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.between_30_39));
        colors.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.between_40_49));
        colors.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.between_50_59));
        colors.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.above_60));
        colors.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.below18));
        dataSet.setColors(colors);

        // Value lines start at the slice's outer edge (100 percent offset). The two lengths set
        // how far each line runs outward and then sideways to its label.
        dataSet.setValueLinePart1OffsetPercentage(100.f);
        dataSet.setValueLinePart1Length(0.7f);
        dataSet.setValueLinePart2Length(0.5f);

        //设置高亮


        dataSet.setHighlightEnabled(true);

        // Both positions are passed through as the builder holds them. They decide whether labels
        // sit inside the slices or outside on the value lines configured above.
        dataSet.setYValuePosition(pieDataSetBuilder.getSetYValuePosition());  //设置Value的位置
        dataSet.setXValuePosition(pieDataSetBuilder.getSetXvaluePosition());

        dataSet.setSelectionShift(pieDataSetBuilder.getSelectSliceSpace());
        dataSet.setValueLineColor(Color.BLACK);

        dataSet.setValueTextSize(8);

        // create pie data object

        PieData pieData = new PieData(dataSet);
        // Formats each value with grouping and two decimals, for example 1234.5 prints as
        // 1,234.50, and PercentFormatter appends a percent sign to that text.
        pieData.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0.00")));
        // Applies to every data set in pieData, so it overrides the size 8 set on dataSet above.
        pieData.setValueTextSize(12);
        pieData.setHighlightEnabled(true);


        // setData replaces whatever data the chart had. highlightValues(null) then clears any
        // slice left highlighted from the previous data, and only after that does invalidate
        // schedule the redraw.
        target.setData(pieData);


        target.highlightValues(null);


        //更新布局
        target.invalidate();


    }


    /**
     * Collects chart options and applies them only in build. The setters just record values and
     * return the builder, so they can be chained in any order, and nothing reaches the chart until
     * build runs.
     */
    public static class PieChartBuilder {
        private PieChartDown ta;

        private boolean mHoricenterAndvalue = false;


        /**
         * Extra offsets, stored in the order left, right, bottom, top that setExtraOffsets takes
         * them. Each stays zero until set.
         */
        private float left, right, bottom, top;
        /**
         * Starts true, so build enables the hole unless setShowCneterCircle(false) is called.
         * drawEntryLabels and mlegendEnable below also start true.
         */
        private boolean isDrawHolleenable = true;
        private boolean isDrawSlienceUnHole;
        private boolean isdrawCenterText;
        private Description description;
        private String centerText;
        private int transparentCircleColor;
        private int transparentCircleAlpha;
        private float transparentCircleRadius;
        private float holeRadius;
        private int holderCenterColor;
        private boolean mRotationEnabled;
        private boolean mUsePercentValues;
        private boolean drawEntryLabels = true;

        private Legend.LegendPosition position;

        private boolean mlegendEnable = true;
        /**
         * Stays EMPTY unless setLegendForm is called. build always applies it, so by default the
         * legend draws no shape beside its labels.
         */
        private Legend.LegendForm legendForm = Legend.LegendForm.EMPTY;


        public PieChartBuilder(PieChartDown ta) {

            this.ta = ta;

        }

        public PieChartBuilder setLegendForm(Legend.LegendForm legendForm) {
            this.legendForm = legendForm;
            return this;
        }

        public PieChartBuilder setmHoricenterAndvalue(boolean mHoricenterAndvalue) {
            this.mHoricenterAndvalue = mHoricenterAndvalue;
            return this;
        }

        public PieChartBuilder setPosition(Legend.LegendPosition position) {
            this.position = position;
            return this;
        }

        public PieChartBuilder setMlegendEnable(boolean mlegendEnable) {
            this.mlegendEnable = mlegendEnable;
            return this;
        }

        public PieChartBuilder setmRotationEnabled(boolean mRotationEnabled) {
            this.mRotationEnabled = mRotationEnabled;
            return this;
        }

        public PieChartBuilder setmUsePercentValues(boolean mUsePercentValues) {
            this.mUsePercentValues = mUsePercentValues;
            return this;
        }

        public PieChartBuilder setDrawSlienceUnHole(boolean drawSlienceUnHole) {
            isDrawSlienceUnHole = drawSlienceUnHole;
            return this;
        }

        public PieChartBuilder setDrawEntryLabels(boolean drawEntryLabels) {
            this.drawEntryLabels = drawEntryLabels;
            return this;
        }

        public PieChartBuilder setDescription(Description descriptions) {
            this.description = descriptions;
            return this;
        }

        public PieChartBuilder setCenterText(String centerText) {
            this.centerText = centerText;
            return this;
        }

        public PieChartBuilder setExtraOffsets(float left, float right, float bottom, float top) {

            this.left = left;
            this.right = right;
            this.bottom = bottom;
            this.top = top;
            return this;
        }

        public PieChartBuilder setShowCneterCircle(boolean showCneterCircle) {
            this.isDrawHolleenable = showCneterCircle;

            return this;
        }

        public PieChartBuilder setHolderCenter(int holderCenter) {

            this.holderCenterColor = holderCenter;

            return this;
        }

        public PieChartBuilder setTransparentCircleColor(int transparentCircleColor) {

            this.transparentCircleColor = transparentCircleColor;

            return this;
        }

        public PieChartBuilder setTransparentCircleAlpha(int transparentCircleAlpha) {

            this.transparentCircleAlpha = transparentCircleAlpha;

            return this;
        }

        public PieChartBuilder setTransparentCircleRadius(float transparentCircleRadius) {

            this.transparentCircleRadius = transparentCircleRadius;

            return this;
        }

        public PieChartBuilder setHoleRadius(float hleRadius) {
            this.holeRadius = hleRadius;

            return this;
        }

        public PieChartBuilder setIsdrawCenterText(boolean isdrawCenterText) {

            this.isdrawCenterText = isdrawCenterText;
            return this;
        }

        /**
         * Writes the stored options onto the chart and returns that same chart. Numeric and text
         * options are applied only when nonzero or non-empty, so a zero radius, zero alpha, zero
         * color or empty center text leaves the chart's current setting in place. The boolean
         * flags are always written.
         */
        public PieChartDown build() {
            if (description != null)
                ta.setDescription(description);

            if (holeRadius > 0)
                ta.setHoleRadius(holeRadius);

            if (!TextUtils.isEmpty(centerText))
                ta.setCenterText(centerText);

            if (transparentCircleRadius > 0)
                ta.setTransparentCircleRadius(transparentCircleRadius);

            if (transparentCircleAlpha > 0)
                ta.setTransparentCircleAlpha(transparentCircleAlpha);

            // opaque ARGB colors are negative ints, so only 0 means "not set"
            if (transparentCircleColor != 0)
                ta.setTransparentCircleColor(transparentCircleColor);

            // Same zero check as the transparent circle color: a value of 0 leaves the chart's
            // hole color unchanged.
            if (holderCenterColor != 0)

                ta.setHoleColor(holderCenterColor);


            ta.setHorizontalAndValue(mHoricenterAndvalue);


            // The builder stores offsets as left, right, bottom, top, and they are passed here as
            // left, top, right, bottom. For example, setExtraOffsets(5, 6, 7, 8) on the builder
            // gives left 5, top 8, right 6, bottom 7.
            ta.setExtraOffsets(left, top, right, bottom);
            ta.setDrawEntryLabels(drawEntryLabels);

            ta.setDrawCenterText(isdrawCenterText);

            ta.setDrawHoleEnabled(isDrawHolleenable);
            ta.setDrawSlicesUnderHole(isDrawSlienceUnHole);
            ta.setUsePercentValues(mUsePercentValues);
            ta.setRotationEnabled(mRotationEnabled);
            // Entry spacing, Y offset, position and text size are set only when a position was
            // given. With no position the legend keeps its current layout, but it is still enabled
            // or disabled and given its form below.
            if (position != null) {
                Legend legend = ta.getLegend();
                legend.setYEntrySpace(2f);
                legend.setXEntrySpace((float) 0);
                legend.setYOffset(-20f);
                legend.setPosition(position);
                legend.setTextSize(10f);

            }
            ta.getLegend().setEnabled(mlegendEnable);
            ta.getLegend().setForm(legendForm);


            return ta;
        }
    }

    /**
     * Carries per-data-set options that PieChartManager.setDatas reads through the getters. Unset
     * ints stay 0 and unset positions stay null.
     */
    public static class PieDataSetBuilder {
        private int SelectionShift;
        private int SliceSpace;
        private PieDataSet.ValuePosition setYValuePosition;
        private PieDataSet.ValuePosition setXvaluePosition;
        private boolean setDrawVlaues;
        private float mTextValueSize;


        public PieDataSetBuilder setmTextValueSize(float mTextValueSize) {
            this.mTextValueSize = mTextValueSize;
            return this;
        }

        /**
         * The value stored here is the selection shift, whatever the parameter name says, and it
         * is read back by getSelectSliceSpace.
         */
        public PieDataSetBuilder setSelectSliceSpace(int setSliceSpace) {

            this.SelectionShift = setSliceSpace;
            return this;
        }

        public PieDataSetBuilder setSliceSpace(int sliceSpace) {
            this.SliceSpace = sliceSpace;
            return this;
        }

        public PieDataSetBuilder setSetDrawVlaues(boolean setDrawVlaues) {
            this.setDrawVlaues = setDrawVlaues;
            return this;
        }

        public boolean isSetDrawVlaues() {
            return setDrawVlaues;
        }

        public int getSliceSpace() {
            return SliceSpace;
        }

        public int getSelectSliceSpace() {
            return this.SelectionShift;
        }

        public PieDataSet.ValuePosition getSetYValuePosition() {
            return setYValuePosition;
        }

        public PieDataSetBuilder setSetYValuePosition(PieDataSet.ValuePosition setYValuePosition) {
            this.setYValuePosition = setYValuePosition;
            return this;
        }

        public PieDataSetBuilder setSetXvaluePosition(PieDataSet.ValuePosition setXvaluePosition) {
            this.setXvaluePosition = setXvaluePosition;
            return this;
        }


        public float getmTextValueSize() {
            return mTextValueSize;
        }

        public PieDataSet.ValuePosition getSetXvaluePosition() {
            return setXvaluePosition;
        }
    }
}
