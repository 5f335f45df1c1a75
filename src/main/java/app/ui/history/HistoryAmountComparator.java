/*
 * Orders history items by ascending timestamp using Kotlin's compareValues, and any argument that
 * is not a HistoryItem throws ClassCastException.
 */
package app.ui.history;

import kotlin.comparisons.ComparisonsKt;
import com.evsarel.paquetes.ui.history.HistoryViewModel;

import java.util.Comparator;

public final class HistoryAmountComparator<T> implements Comparator {

	@Override
	public final int compare(Object first, Object second) {
		return ComparisonsKt.compareValues(((HistoryViewModel.HistoryItem) first).timestamp, ((HistoryViewModel.HistoryItem) second).timestamp);
	}
}
