package app.dashboard;

import com.evsarel.paquetes.ui.dashboard.DashboardControlActivity;

public interface ControlActivityInjector {
    /**
     * The object from generatedComponent() is cast to this type for activity injection.
     */
    void injectDashboardControlActivity(DashboardControlActivity activity);
}
