/*
 * Stand-in for IndicatorSeekBar (com.warkiz.widget), which no package registry reachable here
 * serves. Own code written from this app's callers: only the members they use.
 */
package com.warkiz.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/** The view shown in a popup above the thumb of its seek bar while the thumb is dragged. */
public class Indicator {
    private final IndicatorSeekBar mSeekBar;
    private View mContentView;
    private PopupWindow mPopup;

    Indicator(IndicatorSeekBar seekBar) {
        mSeekBar = seekBar;
    }

    public void setContentView(View view) {
        hide();
        mContentView = view;
    }

    void show() {
        if (mContentView == null || mSeekBar.getWindowToken() == null) {
            return;
        }
        // The view may be shown by another seek bar's indicator: take it over.
        if (mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        FrameLayout frame = new FrameLayout(mSeekBar.getContext());
        frame.addView(mContentView);
        mPopup = new PopupWindow(frame, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setTouchable(false);
        int[] offset = offset();
        mPopup.showAsDropDown(mSeekBar, offset[0], offset[1]);
    }

    public void update() {
        if (mPopup != null && mPopup.isShowing()) {
            int[] offset = offset();
            mPopup.update(mSeekBar, offset[0], offset[1], -1, -1);
        }
    }

    void hide() {
        if (mPopup != null) {
            mPopup.dismiss();
            mPopup = null;
        }
    }

    /** Where the popup goes, from the seek bar's bottom left: centred above the thumb. */
    private int[] offset() {
        View content = mPopup.getContentView();
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(unspecified, unspecified);
        int track = mSeekBar.getWidth() - mSeekBar.getPaddingLeft() - mSeekBar.getPaddingRight();
        int thumbX = mSeekBar.getPaddingLeft() + track * mSeekBar.getProgress() / Math.max(1, mSeekBar.getMax());
        return new int[] {thumbX - content.getMeasuredWidth() / 2, -mSeekBar.getHeight() - content.getMeasuredHeight()};
    }
}
