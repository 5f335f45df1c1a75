/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry reachable
 * here serves. Own code written from this app's callers: only the members they use.
 */
package com.github.mikephil.charting.components;

/** The key below a chart: a colour square and a label for each data set (each slice of a pie). */
public class Legend extends ComponentBase {
}
