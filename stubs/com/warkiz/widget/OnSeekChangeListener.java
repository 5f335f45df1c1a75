/*
 * Stand-in for IndicatorSeekBar (com.warkiz.widget), which no package registry reachable here
 * serves. Own code written from this app's callers: only the members they use.
 */
package com.warkiz.widget;

/** Told of each progress change of an IndicatorSeekBar and of the start and end of a drag. */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
