/*
 * Suspends while the view model's firewall starts, passing true.
 */
package app.dashboard

import com.evsarel.paquetes.ui.dashboard.DashboardViewModel

suspend fun firewallStartCoroutine(viewModel: DashboardViewModel) {
    viewModel.firewall.startFirewall(true)
}
