/*
 * Contract a component implements to fill the injected members of an AppControlActivity.
 */
package app.control;

import com.evsarel.paquetes.ui.applications.AppControlActivity;

public interface AppControlActivityInjector {
    /**
     * Injects the AppControlActivity once its context is available.
     */
    void injectAppControlActivity(AppControlActivity activity);
}
