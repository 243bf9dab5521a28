package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis (not served): a y axis' options, kept as given.
 */
public class YAxis extends AxisBase {
    private float mSpacePercentTop = 10f;

    /**
     * Space left above the highest value, in percent of the range.
     */
    public void setSpaceTop(float percent) {
        this.mSpacePercentTop = percent;
    }

    public float getSpaceTop() {
        return mSpacePercentTop;
    }
}
