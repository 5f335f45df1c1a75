package app.control;

import com.evsarel.paquetes.ui.applications.AppControlActivity;

public interface ActivityCallback {
    /**
     * Receives the AppControlActivity once this callback reports it as ready.
     */
    void injectAppControlActivity(AppControlActivity activity);

    /** The name the base class calls. */
    default void onActivityReady(AppControlActivity activity) {
        injectAppControlActivity(activity);
    }
}
