/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry reachable
 * here serves. Own code written from this app's callers: only the members they use.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.Collections;
import java.util.List;

/** The points of a line chart: a line through them in the first colour, and a circle on each. */
public class LineDataSet extends DataSet<Entry> {
    private boolean mDrawFilled;
    private List<Integer> mCircleColors = Collections.singletonList(Color.rgb(66, 133, 244));
    /**
     * The library defaults to 8 and rejects radii below 1.
     */
    private float mCircleRadius = 4f;
    private boolean mDrawCircleHole = true;
    /**
     * The library defaults to 2.5 and clamps widths set to the range 0.2 through 10.
     */
    private float mLineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** Fills the area under the line. */
    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setCircleColors(List<Integer> colors) {
        mCircleColors = colors;
    }

    public int getCircleColor(int index) {
        return mCircleColors.get(index % mCircleColors.size());
    }

    /** Radius in dp. */
    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }
}
