package com.evsarel.paquetes.ui.settings;

/**
 * generatedComponent() must implement this, or HiltHistoryFragmentBase.inject() throws.
 */
public interface HistoryFragmentInjector {
    void inject(SettingsActivity.HistoryFragment fragment);
}
