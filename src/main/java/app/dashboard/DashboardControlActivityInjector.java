/*
 * Declares the injection entry point for DashboardControlActivity, taking the activity whose
 * dependencies are to be filled in.
 */
package app.dashboard;

import com.evsarel.paquetes.ui.dashboard.DashboardControlActivity;

public interface DashboardControlActivityInjector {
    /**
     * The object from generatedComponent() is cast to this type for activity injection.
     */
    void injectDashboardControlActivity(DashboardControlActivity activity);
}
