package app.dashboard;

import com.evsarel.paquetes.ui.dashboard.DashboardControlActivity;

public interface ControlActivityInjector {
    /**
     * The object from generatedComponent() is cast to this type for activity injection.
     */
    void injectDashboardControlActivity(DashboardControlActivity activity);

    /** The name the base class calls. */
    default void injectActivity(DashboardControlActivity activity) {
        injectDashboardControlActivity(activity);
    }
}
