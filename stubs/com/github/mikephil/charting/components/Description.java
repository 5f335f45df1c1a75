/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry reachable
 * here serves. Own code written from this app's callers: only the members they use.
 */
package com.github.mikephil.charting.components;

/** The chart's description; it has no text here, so it draws nothing. */
public class Description extends ComponentBase {
}
