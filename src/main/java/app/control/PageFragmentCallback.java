package app.control;

/**
 * Receives the SearchFragment once this callback reports it as ready.
 */
public interface PageFragmentCallback {
    void injectAppsListFragment(AppsListFragment fragment);
}
