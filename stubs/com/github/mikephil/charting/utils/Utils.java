/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry reachable
 * here serves. Own code written from this app's callers: only the members they use.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

/** Unit conversion shared by the charts. */
public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        // The library takes its metrics from Utils.init and returns dp unconverted before that
        // call.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
