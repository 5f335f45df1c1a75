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
    public final Indicator mIndicator = new Indicator(this);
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

    // The library's members that its thumb-adjusting animation drives, as
    // app.widget.SeekBarAnimatorListener does: the last and current progress, the progress at each
    // tick and whether the indicator stays shown.
    public float lastProgress, mProgress;
    public float[] mProgressArr = new float[0];
    public boolean mIndicatorStayAlways = true;

    /** Moves the thumb to the progress. */
    public void refreshThumbCenterXByProgress(float progress) {
        setProgress(progress);
    }

    /** Tells the listener of the bar's progress. */
    public void setSeekListener(boolean fromUser) {
        if (mListener != null) {
            mListener.onSeeking(new SeekParams(getProgress(), fromUser));
        }
    }

    /** Shows the indicator over the thumb. */
    public void updateStayIndicator() {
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
