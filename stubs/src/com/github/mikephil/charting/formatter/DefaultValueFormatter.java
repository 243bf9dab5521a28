package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's DefaultValueFormatter (not served): prints a value with the given
 * number of decimals, e.g. 2 digits gives "12.50".
 */
public class DefaultValueFormatter implements IValueFormatter {
    private DecimalFormat mFormat;
    private int mDecimalDigits;

    public DefaultValueFormatter(int digits) {
        this.mDecimalDigits = digits;
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        for (int i = 0; i < digits; i++) {
            if (i == 0) {
                pattern.append(".");
            }
            pattern.append("0");
        }
        mFormat = new DecimalFormat(pattern.toString());
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return mFormat.format(value);
    }

    public int getDecimalDigits() {
        return mDecimalDigits;
    }
}
