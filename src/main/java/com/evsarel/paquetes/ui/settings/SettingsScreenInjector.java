package com.evsarel.paquetes.ui.settings;

/**
 * generatedComponent() must implement this, or HiltHistoryFragmentBase.inject() throws.
 */
public interface SettingsScreenInjector {
    void injectSettingsHistoryFragment(SettingsActivity.HistoryFragment fragment);
}
