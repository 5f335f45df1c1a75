/*
 * Axis label formatter that truncates toward zero, so 2.9 shows as "2" and -1.5 shows as "-1".
 */
package app.ui.history;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class AxisIntegerFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
