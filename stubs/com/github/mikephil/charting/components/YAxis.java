/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry reachable
 * here serves. Own code written from this app's callers: only the members they use.
 */
package com.github.mikephil.charting.components;

/** A vertical axis, at the left or the right of the data. */
public class YAxis extends AxisBase {
    private boolean mDrawZeroLine;
    private boolean mDrawGridLinesBehindData = true;
    private boolean mCustomAxisMin;
    private float mAxisMinimum;

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public void setDrawGridLinesBehindData(boolean enabled) {
        mDrawGridLinesBehindData = enabled;
    }

    public boolean isDrawGridLinesBehindDataEnabled() {
        return mDrawGridLinesBehindData;
    }

    /** Fixes the lowest value of the axis; without it the axis starts at the data's lowest value. */
    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public float axisMinimum(float dataMin) {
        // Without a custom minimum, this stub starts exactly at dataMin; the library leaves space
        // below it, 10% of the range by default.
        return mCustomAxisMin ? mAxisMinimum : dataMin;
    }
}
