package app.control;

/**
 * Receives the SearchFragment once this callback reports it as ready.
 */
public interface PageFragmentCallback {
    void onPageFragmentReady(SearchFragment fragment);
}
