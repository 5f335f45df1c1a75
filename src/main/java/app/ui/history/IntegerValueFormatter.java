/*
 * Left-axis formatter that truncates to an int, so 4.7 shows as "4".
 */
package app.ui.history;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class IntegerValueFormatter extends ValueFormatter {

	@Override
	public String getFormattedValue(float value) {
		return String.valueOf((int) value);
	}
}
