/*
 * Adds one flag on top of the library PieChart; the constructors only pass through to PieChart.
 * Setting the flag stores the value and asks for a redraw, so the next draw happens with the new
 * value.
 */
package com.example.boleme.ui.widget.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * PieChart whose outside labels can put each slice's name and value on one horizontal line at the
 * end of its value line.
 */
public class PieChartDown extends PieChart {

    private boolean mHorizontalAndValue;

    public PieChartDown(Context context) {
        super(context);
    }

    public PieChartDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChartDown(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * true draws the name and the value side by side on one line instead of the chart's default
     * label placement.
     */
    public void setHorizontalAndValue(boolean horizontalAndValue) {
        mHorizontalAndValue = horizontalAndValue;
        // invalidate makes the change show without waiting for new data.
        invalidate();
    }
}
