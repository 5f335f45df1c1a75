package app.ui.history;

public interface HistoryHolderInjector {
	void injectHistoryHolder(HistoryHolderFragment historyHolderFragment);
}
