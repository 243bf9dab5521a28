package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Stand-in for MPAndroidChart's ILineDataSet (not served): a data set of a line chart.
 */
public interface ILineDataSet extends IDataSet<Entry> {

    LineDataSet.Mode getMode();
}
