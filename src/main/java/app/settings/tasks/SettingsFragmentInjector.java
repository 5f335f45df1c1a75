/*
 * Injection contract: the component fills a SettingsTaskFragment's injected members through this
 * one method.
 */
package app.settings.tasks;

/**
 * SizedComponentFragment.inject() casts its component to this type.
 */
public interface SettingsFragmentInjector {
    void injectSettingsTaskFragment(SettingsTaskFragment fragment);
}
