package com.evsarel.paquetes.ui.settings;

/**
 * generatedComponent() must implement this, or HiltInjectableFragment.inject() throws.
 */
public interface AboutFragmentInjector {
    void inject(SettingsActivity.AboutFragment fragment);
}
