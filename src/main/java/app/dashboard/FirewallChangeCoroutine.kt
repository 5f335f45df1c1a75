package app.dashboard

import android.widget.CompoundButton
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import app.permissions.SinglePermissionFragment
import app.purchase.App
import app.purchase.AppGroup
import app.purchase.AppEntry
import app.repository.AppRepository
import com.evsarel.paquetes.DatwallApplication
import com.evsarel.paquetes.R
import com.evsarel.paquetes.ui.dashboard.DashboardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles the firewall switch: refuses to start when every app already has access,
 * otherwise asks for the permission or starts the firewall.
 */
suspend fun firewallChangeCoroutine(
    viewModel: DashboardViewModel,
    switch: CompoundButton,
    parentFragmentManager: FragmentManager
) {
    val firewallHolder = viewModel.firewallHolder
    // Read on the caller's dispatcher. Null elements are ignored by the check below and never
    // block the start.
    val installedApps: List<AppEntry?> = (viewModel.appsRepository as AppRepository).getAll()

    // True when no app, alone or inside a group, is left without access
    val allAppsAllowed = installedApps.none { appElement ->
        when (appElement) {
            is App -> !appElement.isAllowed && !appElement.wifiAllowed

            is AppGroup -> appElement.any { childApp -> !childApp.selected && !childApp.wifiAllowed }

            else -> false
        }
    }

    // Resetting the switch and showing the toast touch views, so both run on Main.
    if (allAppsAllowed) {
        withContext(Dispatchers.Main) {
            switch.isChecked = false

            Toast.makeText(viewModel.application,
                (viewModel.application as DatwallApplication).getString(R.string.error_starting_firewall_for_all_access),
                Toast.LENGTH_SHORT).show()
        }
    } else {
        // Without permission, request 248 is shown and the listener receives the switch, so the
        // start depends on its callback.
        if (!firewallHolder.hasPermission()) {
            SinglePermissionFragment.newInstance(
                248, FirewallPermissionListener(viewModel, switch)
            ).show(parentFragmentManager, null)
        } else {
            // Started in viewModelScope, so cancelling this coroutine does not cancel the firewall
            // start.
            viewModel.viewModelScope.launch {
                firewallStartCoroutine(viewModel)
            }
        }
    }
}

/** The check of the firewall switch, as the view model launches it. */
class FirewallChangeCoroutine(
    private val viewModel: DashboardViewModel,
    private val switch: CompoundButton,
    private val parentFragmentManager: FragmentManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = firewallChangeCoroutine(viewModel, switch, parentFragmentManager)
}

/** The application of the view model, as the switch reads it. */
private val DashboardViewModel.application: android.app.Application get() = getApplication()
