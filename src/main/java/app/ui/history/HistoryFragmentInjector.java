package app.ui.history;

import com.evsarel.paquetes.ui.history.HistoryFragment;

/**
 * HiltHistoryFragment.inject() casts the fragment component to this type.
 */
public interface HistoryFragmentInjector {
	void injectHistoryFragment(HistoryFragment historyFragment);
}
