/*
 * Maps chart values to labels by truncating the value to an int and taking the text of the first
 * pair with that key; for example, 2.8 finds key 2.
 */
package app.ui.history;

import kotlin.Pair;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public final class LabelValueFormatter extends ValueFormatter {

	public final List<Pair<Integer, String>> labels;

	public LabelValueFormatter(List<Pair<Integer, String>> labels) {
		this.labels = labels;
	}

	@Override
	public String getFormattedValue(float value) {
		Pair<Integer, String> entry = null;
		for(Pair<Integer, String> item : labels) {
			if(item.getFirst().intValue() == (int) value) {
				entry = item;
				break;
			}
		}
		String label = entry != null ? entry.getSecond() : null;
		// If there is no match or the label is null, the raw float is shown, such as "2.8".
		return label == null ? String.valueOf(value) : label;
	}

}
