/*
 * Stand-in for IndicatorSeekBar (com.warkiz.widget), which no package registry reachable here
 * serves. Own code written from this app's callers: only the members they use.
 */
package com.warkiz.widget;

/** A progress change: the new progress and whether the user made it. */
public class SeekParams {
    public final int progress;
    public final boolean fromUser;

    public SeekParams(int progress, boolean fromUser) {
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
