/*
 * Stand-in for IndicatorSeekBar (com.warkiz.widget), which no package registry reachable here
 * serves. Own code written from this app's callers: only the members they use.
 */
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;
import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar (from 0 to android:max) that reports every progress change to
 * its OnSeekChangeListener and shows its indicator above the thumb while it is dragged.
 */
public class IndicatorSeekBar extends AppCompatSeekBar {
    private final Indicator mIndicator = new Indicator(this);
    private OnSeekChangeListener mListener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mIndicator.update();
                if (mListener != null) {
                    mListener.onSeeking(new SeekParams(progress, fromUser));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mIndicator.show();
                if (mListener != null) {
                    mListener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mIndicator.hide();
                if (mListener != null) {
                    mListener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    // The library's thumb-slide members, as app.widget.SeekBarAnimatorListener drives them: the
    // thumb's last and current x, the x of each tick, the indicator and whether it follows the thumb.
    public float k, y;
    public float[] E = new float[0];
    public final Indicator S = mIndicator;
    public boolean V = true;

    /** Moves the thumb to x, in pixels from the seek bar's left. */
    public void u(float x) {
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        if (track > 0) {
            setProgress(getMax() * (x - getPaddingLeft()) / track);
        }
    }

    /** Tells the listener of the bar's progress. */
    public static void a(IndicatorSeekBar bar, boolean fromUser) {
        if (bar.mListener != null) {
            bar.mListener.onSeeking(new SeekParams(bar.getProgress(), fromUser));
        }
    }

    /** Shows the indicator over the thumb. */
    public void v() {
        mIndicator.show();
    }

    public Indicator getIndicator() {
        return mIndicator;
    }

    /** Moves to the nearest whole step. */
    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mListener = listener;
    }
}
