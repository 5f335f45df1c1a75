/*
 * Starts the licence check only while a network is connected, and registers the fragment as
 * listener before the request so no answer arrives before it listens.
 */
package com.evsarel.paquetes.ui.activation

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import activation.async.ApplicationStatusFragment
import kotlinx.coroutines.launch
import managers.LicenseRepository

/**
 * The licence status screen's state: runs the licence check, whose answer reaches the screen
 * through its BillingListener callbacks.
 */
class ApplicationStatusViewModel(application: Application, val activationManager: LicenseRepository) :
    AndroidViewModel(application) {
    /**
     * This is the application context, so no activity is held.
     */
    val context: Context get() = getApplication()

    /**
     * It is also false when no WifiManager is available.
     */
    fun isWifiEnabled(): Boolean = ContextCompat.getSystemService(context, WifiManager::class.java)?.isWifiEnabled == true

    /** Starts the check; false, with nothing started, when the device has no connection. */
    @Suppress("DEPRECATION")
    fun tryActivation(fragment: ApplicationStatusFragment): Boolean {
        val network = ContextCompat.getSystemService(context, ConnectivityManager::class.java)?.activeNetworkInfo
        // A missing active network counts as no connection.
        if (network?.isConnected != true) return false
        activationManager.addListener(fragment)
        // The request runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { activationManager.getPurchaseHistory() }
        return true
    }
}
