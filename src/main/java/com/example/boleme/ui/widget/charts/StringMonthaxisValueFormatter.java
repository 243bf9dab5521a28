/*
 * Labels an axis value by truncating it to int, adding one and appending 月, so 0 gives 1月.
 */
package com.example.boleme.ui.widget.charts;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class StringMonthaxisValueFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return String.valueOf((int)value+1).concat("月");
    }
}
