/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry reachable
 * here serves. Own code written from this app's callers: only the members they use.
 */
package com.github.mikephil.charting.components;

/** A part of a chart that can be hidden and has a text colour. */
public abstract class ComponentBase {
    private boolean mEnabled = true;
    /**
     * Defaults to 0, which is transparent, in this stub; the library starts the text colour at
     * black.
     */
    private int mTextColor;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
