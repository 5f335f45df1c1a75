package app.dashboard

import com.evsarel.paquetes.ui.dashboard.DashboardViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Ignores the scope; each run only passes true to the firewall stop.
 */
class FirewallChangeCollector(val viewModel: DashboardViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.firewall.stopFirewall(true)
    }
}
