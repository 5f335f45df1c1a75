/*
 * Implemented by the settings component, so that HistoryFragment's injected fields get filled.
 */
package com.evsarel.paquetes.ui.settings;

/**
 * generatedComponent() must implement this, or HiltSettingsHistoryFragment.inject() throws.
 */
public interface SettingsScreenInjector {
    void injectSettingsHistoryFragment(SettingsActivity.HistoryFragment fragment);
}
