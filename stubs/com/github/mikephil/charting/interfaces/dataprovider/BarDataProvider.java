/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry reachable
 * here serves. Own code written from this app's callers: only the members they use.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

/** What a bar renderer reads from its chart: the data, where values go and the value-to-pixel mapping. */
public interface BarDataProvider {
    BarData getBarData();

    boolean isDrawValueAboveBarEnabled();

    float toPixelX(float x);

    float toPixelY(float y);
}
