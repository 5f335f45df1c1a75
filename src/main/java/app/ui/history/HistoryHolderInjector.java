/*
 * Injection contract for HistoryHolderFragment, implemented by the fragment component base.
 */
package app.ui.history;

public interface HistoryHolderInjector {
	void injectHistoryHolderFragment(HistoryHolderFragment historyHolderFragment);
}
