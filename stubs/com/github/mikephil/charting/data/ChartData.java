/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry reachable
 * here serves. Own code written from this app's callers: only the members they use.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/** All the data sets a chart shows, and their value ranges. */
public abstract class ChartData<S extends DataSet<? extends Entry>> {
    private final List<S> mDataSets;
    private boolean mDrawValues = true;

    protected ChartData(List<S> dataSets) {
        mDataSets = dataSets;
    }

    public List<S> getDataSets() {
        return mDataSets;
    }

    /** Whether the value of each entry is written next to it. */
    public void setDrawValues(boolean enabled) {
        // This stub keeps the flag on the data, where the sets never see it; the library passes it
        // to every data set.
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public float getXMin() {
        return bound(true, false);
    }

    public float getXMax() {
        return bound(true, true);
    }

    public float getYMin() {
        return bound(false, false);
    }

    public float getYMax() {
        return bound(false, true);
    }

    /** The lowest or highest x or y of all entries. */
    private float bound(boolean x, boolean highest) {
        float result = highest ? -Float.MAX_VALUE : Float.MAX_VALUE;
        for (S set : mDataSets) {
            for (Entry e : set.getEntries()) {
                float value = x ? e.getX() : e.getY();
                result = highest ? Math.max(result, value) : Math.min(result, value);
            }
        }
        return result;
    }
}
