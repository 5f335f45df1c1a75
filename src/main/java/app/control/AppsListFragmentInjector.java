/*
 * HiltAppsListFragment.inject() casts its component to this type before injecting.
 */
package app.control;

/**
 * Injects an AppsListFragment when it is attached.
 */
public interface AppsListFragmentInjector {
    void injectAppsListFragment(AppsListFragment fragment);
}
