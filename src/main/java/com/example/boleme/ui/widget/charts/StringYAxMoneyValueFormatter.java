/*
 * Truncates axis values to int; only zero gets the /万 suffix, so 0 gives "0/万" and 2.7 gives "2".
 */
package com.example.boleme.ui.widget.charts;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class StringYAxMoneyValueFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if (value==0f){
            return String.valueOf((int) value).concat("/万");
        }
        return String.valueOf((int)value);
    }
}
