package com.evsarel.paquetes.ui.settings;

/**
 * generatedComponent() must implement this, or HiltAboutFragment.inject() throws.
 */
public interface AboutFragmentInjector {
    void injectAboutFragment(SettingsActivity.AboutFragment fragment);
}
