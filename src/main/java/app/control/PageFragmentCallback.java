package app.control;

/**
 * Receives the SearchFragment once this callback reports it as ready.
 */
public interface PageFragmentCallback {
    void injectAppsListFragment(AppsListFragment fragment);

    /** The name the base class calls. */
    default void onPageFragmentReady(AppsListFragment fragment) {
        injectAppsListFragment(fragment);
    }
}
