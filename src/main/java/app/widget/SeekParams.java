/*
 * Holds a progress value and a from-user flag; the constructor leaves both at their defaults.
 */
package app.widget;

import com.warkiz.widget.IndicatorSeekBar;

public class SeekParams {
    public int progress;
    public boolean fromUser;

    public SeekParams(IndicatorSeekBar seekBar) {
    }
}
