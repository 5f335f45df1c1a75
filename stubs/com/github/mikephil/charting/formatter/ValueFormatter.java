/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry reachable
 * here serves. Own code written from this app's callers: only the members they use.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Turns values into the text a chart draws: axis labels through getAxisLabel, values through getFormattedValue. */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
