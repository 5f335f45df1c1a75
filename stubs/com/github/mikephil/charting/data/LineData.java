/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry reachable
 * here serves. Own code written from this app's callers: only the members they use.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;

/** The data of a line chart. */
public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
