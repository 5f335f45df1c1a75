/*
 * Declares the single call that injects a DashboardFragment's dependencies.
 */
package app.dashboard;

import com.evsarel.paquetes.ui.dashboard.DashboardFragment;

public interface DashboardFragmentInjector {
    void injectDashboardFragment(DashboardFragment fragment);
}
