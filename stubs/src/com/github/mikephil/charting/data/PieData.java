package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's PieData (not served): the one data set of a pie chart.
 */
public class PieData extends ChartData<PieDataSet> {

    public PieData() {
        super();
    }

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    public PieDataSet getDataSet() {
        // With no data set this returns null, whereas the library reads index 0 directly and so
        // throws on an empty list.
        return mDataSets.isEmpty() ? null : mDataSets.get(0);
    }
}
