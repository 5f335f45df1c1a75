package app.widget;

import android.animation.ValueAnimator;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * Moves the seek bar's y position away from startOffset by the animated value on each frame.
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
        seekBar.k = seekBar.y;
        float max = this.startOffset - seekBar.E[this.thumbIndex];
        float value = (Float) animation.getAnimatedValue();
        // The sign of startOffset minus E[thumbIndex] sets the direction: a positive difference
        // subtracts the value, otherwise it is added.
        if (max > 0) {
            seekBar.y = this.startOffset - value;
        } else {
            seekBar.y = this.startOffset + value;
        }
        seekBar.u(seekBar.y);
        IndicatorSeekBar.a(seekBar, false);
        if (seekBar.S != null && seekBar.V) {
            seekBar.S.update();
            seekBar.v();
        }
        seekBar.invalidate();
    }
}
