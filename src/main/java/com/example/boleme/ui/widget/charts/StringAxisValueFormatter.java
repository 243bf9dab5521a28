/*
 * Turns axis positions into names from a shared list for an MPAndroidChart axis; BarChartManager
 * gives its x names to it.
 */
package com.example.boleme.ui.widget.charts;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * Axis formatter that uses the value, cut to a whole number, as an index into a list of names,
 * e.g. 1.5 gives the second name. Values outside the list give "". The list is read on every call,
 * so names added after construction are used too.
 */
public class StringAxisValueFormatter implements IAxisValueFormatter {

    private List<String> mValues;

    public StringAxisValueFormatter(List<String> values) {
        mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        // The value < 0 test is needed because the int cast truncates toward zero, so -0.5 would
        // otherwise give index 0.
        if (value < 0 || index >= mValues.size()) {
            return "";
        }
        return mValues.get(index);
    }
}
