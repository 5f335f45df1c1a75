package app.widget;

import android.animation.ValueAnimator;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * Moves the seek bar's progress away from startOffset by the animated value on each frame.
 */
public class SeekBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final float startOffset;

    public final IndicatorSeekBar seekBar;

    public final int thumbIndex;

    public SeekBarAnimatorListener(IndicatorSeekBar seekBar, float startOffset, int thumbIndex) {
        this.seekBar = seekBar;
        this.startOffset = startOffset;
        this.thumbIndex = thumbIndex;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        seekBar.lastProgress = seekBar.mProgress;
        float max = this.startOffset - seekBar.mProgressArr[this.thumbIndex];
        float value = (Float) animation.getAnimatedValue();
        // The sign of startOffset minus mProgressArr[thumbIndex] sets the direction: a positive
        // difference subtracts the value, otherwise it is added.
        if (max > 0) {
            seekBar.mProgress = this.startOffset - value;
        } else {
            seekBar.mProgress = this.startOffset + value;
        }
        seekBar.refreshThumbCenterXByProgress(seekBar.mProgress);
        seekBar.setSeekListener(false);
        if (seekBar.mIndicator != null && seekBar.mIndicatorStayAlways) {
            seekBar.mIndicator.update();
            seekBar.updateStayIndicator();
        }
        seekBar.invalidate();
    }
}
