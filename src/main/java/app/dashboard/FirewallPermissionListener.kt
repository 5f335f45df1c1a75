/*
 * Builds the callback for the firewall permission request. On grant, it starts the firewall in the
 * view model's coroutine scope. On denial, it unchecks the switch so it does not stay on without
 * the permission.
 */
package app.dashboard

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import app.permissions.SinglePermissionFragment
import com.evsarel.paquetes.ui.dashboard.DashboardViewModel
import kotlinx.coroutines.launch

fun FirewallPermissionListener(viewModel: DashboardViewModel, firewallSwitch: CompoundButton) : SinglePermissionFragment.PermissionResultListener {
    return object : Any(), SinglePermissionFragment.PermissionResultListener {
        override fun onGranted() {
            viewModel.viewModelScope.launch {
                viewModel.firewall.startFirewall(true)
            }
        }

        override fun onDenied() {
            firewallSwitch.isChecked = false
        }
    };
}
