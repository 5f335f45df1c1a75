package app.control;

import com.evsarel.paquetes.ui.applications.ApplicationsFragment;

public interface ApplicationsFragmentCallback {
    /**
     * Receives the ApplicationsFragment once this callback reports it as ready.
     */
    void injectApplicationsFragment(ApplicationsFragment fragment);

    /** The name the base class calls. */
    default void onApplicationsFragmentReady(ApplicationsFragment fragment) {
        injectApplicationsFragment(fragment);
    }
}
