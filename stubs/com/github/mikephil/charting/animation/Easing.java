/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry reachable
 * here serves. Own code written from this app's callers: only the members they use.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Easing curves for the chart animations. */
public final class Easing {
    private Easing() {
    }

    public interface EasingFunction extends TimeInterpolator {
    }

    /** Slow start and end: cubic up to the middle, mirrored after it. */
    public static final EasingFunction EaseInOutCubic = t -> {
        if (t < 0.5f) {
            return 4f * t * t * t;
        }
        float rest = 2f - 2f * t;
        return 1f - rest * rest * rest / 2f;
    };
}
