package app.widget;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * Receives progress changes and touch start and stop events from an IndicatorSeekBar.
 */
public interface SeekListener {

    /**
     * Notification that the progress level has changed.
     */
    void onProgressChanged(SeekParams seekParams);

    /**
     * Notification that the user has started a touch gesture.
     */
    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    /**
     * Notification that the user has finished a touch gesture.
     */
    void onStopTrackingTouch(IndicatorSeekBar seekBar);

}
