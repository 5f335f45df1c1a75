/*
 * Lets the user pick the network catalogue for a SIM, either stored directly through saveNetwork
 * or worked out by configure from the phone's current network type. configure can stop early to
 * ask for the accessibility service or the phone permission. Each of those callbacks is given this
 * view model, the fragment and the manager, so that resumeConfiguration can run the flow again
 * from the top. Every path ends by closing a SimCardFragment or notifying the host of any other
 * BaseFragment.
 */
package com.evsarel.paquetes.ui.settings

import accessibility.AccessibilityStatus
import android.os.Build
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.permissions.SinglePermissionFragment
import app.permissions.StartAccessibilityFragment
import app.settings.tasks.AccessibilityEnabledCallback
import app.purchase.Sim
import app.settings.tasks.BaseFragment
import app.settings.tasks.ConfigureManualPackagesTask
import app.settings.tasks.PermissionGrantedCallback
import app.settings.tasks.SimCardFragment
import app.sims.SimManager
import exceptions.PermissionException
import helpers.NetworkTypeHelper
import helpers.SimInfoHelper
import helpers.SimsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import managers.PackageStore

/**
 * Packages configuration of the SIMs: the network whose catalogue a SIM is offered.
 */
class PackagesConfigurationViewModel(
    val subscriptionSource: SimManager,
    val simInfoHelper: SimInfoHelper,
    val operatorSource: PackageStore
) : ViewModel() {

    val simsHelper = SimsHelper(subscriptionSource)

    @JvmField
    val installedSims = subscriptionSource.flowInstalledSims(false).asLiveData(Dispatchers.IO)

    /** Stores the network of the SIM, then ends the configuration. */
    fun saveNetwork(fragment: SimCardFragment, sim: Sim, network: String) {
        // The task finishes before the fragment shows the network and closes, so the page closes
        // only after the choice has been stored.
        viewModelScope.launch {
            ConfigureManualPackagesTask(this@PackagesConfigurationViewModel, network, sim)()
            fragment.setNetwork(network)
            fragment.close()
        }
    }

    /**
     * Automatic mode: the network the phone uses on the selected SIM (4G phones get the 3G and 4G
     * catalogue). Reading it needs the phone permission, which is asked first. Before Android 8
     * the packages are bought through the USSD screen scanner, which is switched on first.
     */
    fun configure(fragment: SimCardFragment, fragmentManager: FragmentManager) {
        // Below Android 8 the accessibility service must be on before anything is read. The
        // dialog's callback carries what it needs to come back here, and nothing is saved on this
        // pass.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !AccessibilityStatus(fragment.requireContext()).isEnabled()) {
            StartAccessibilityFragment().apply { listener = AccessibilityEnabledCallback(this@PackagesConfigurationViewModel, fragment, fragmentManager) }
                .show(fragmentManager, null)
            return
        }
        // A missing phone permission surfaces as PermissionException. The permission dialog is
        // shown instead and the method returns, leaving the SIM unchanged until the grant callback
        // resumes.
        val type = try {
            NetworkTypeHelper(fragment.requireContext()).networkType
        } catch (e: PermissionException) {
            SinglePermissionFragment.factory.newInstance(34, PermissionGrantedCallback(this, fragment, fragmentManager))
                .show(fragmentManager, null)
            return
        }
        // Types 1 and 2 store "3G_4G", and types 3 and 4 store "3G". Any other value, such as 0,
        // only shows a toast and stores nothing.
        when (type) {
            1, 2 -> saveNetwork(fragment, fragment.selectedSim, "3G_4G")
            3, 4 -> saveNetwork(fragment, fragment.selectedSim, "3G")
            else -> Toast.makeText(fragment.requireContext(), com.evsarel.paquetes.R.string.network_unknown, Toast.LENGTH_LONG).show()
        }
    }

    /** Goes on with the automatic configuration once what it needed was granted. */
    fun resumeConfiguration(fragment: BaseFragment, fragmentManager: FragmentManager, message: String?) {
        // A null message shows no toast.
        if (message != null) Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
        // A SimCardFragment restarts configure from the beginning, so both the accessibility and
        // the permission checks are made again. Any other fragment simply leaves through
        // openPackages.
        if (fragment is SimCardFragment) configure(fragment, fragmentManager) else openPackages(fragment, fragmentManager)
    }

    /** Leaves the configuration for the packages. */
    fun openPackages(fragment: BaseFragment, fragmentManager: FragmentManager) {
        if (fragment is SimCardFragment) fragment.close() else fragment.notifyHost()
    }
}
