/*
 * Runs the start-up decision and sends the chosen screen to every registered activity. main
 * creates the notification channels, copies the legacy settings once, picks the permission, setup
 * or main screen, and passes it to openActivity. openActivity records it in lastOpened and calls
 * each listener on the main thread. registerOpenActivityListener fills the listener map, and
 * OpenActivityListenerRemover empties it as activities are destroyed. The service, the workers,
 * the bubble, the firewall and the balance sync start only when the main screen is chosen.
 */
package com.evsarel.paquetes

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.di.PreferenceKeys
import app.di.getInternalDataStore
import app.kernel.KernelHolder
import app.traffic.KernelWrapper
import app.traffic.PackageMonitor
import com.evsarel.paquetes.ui.MainActivity
import com.evsarel.paquetes.ui.permissions.PermissionsActivity
import com.evsarel.paquetes.ui.setup.SetupActivity
import helpers.BubbleServiceHelper
import helpers.FirewallHelper
import helpers.LegacyConfigurationHelper
import helpers.NetworkTypeHelper
import helpers.NotificationHelper
import helpers.SimInfoHelper.SimSlot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import managers.PackageSetupManager
import managers.PackageStore
import managers.PermissionManager
import managers.SynchronizationManager
import managers.UpdateChecker

/**
 * Decides which screen the app shows and starts what runs in the background. Activities register
 * a listener (registerOpenActivityListener) and are told to open the screen the kernel chose.
 */
class DatwallKernel(
    val context: Context,
    val permissionManager: PermissionManager,
    val packageSetupManager: PackageSetupManager,
    val updateChecker: UpdateChecker,
    val packageStore: PackageStore,
    val kernelHolder: dagger.Lazy<KernelHolder>,
    val kernelWrapper: dagger.Lazy<KernelWrapper>,
    val notificationHelper: NotificationHelper,
    val packageMonitor: PackageMonitor,
    val networkTypeHelper: NetworkTypeHelper,
    val legacyConfigurationHelper: LegacyConfigurationHelper,
    val bubbleServiceHelper: BubbleServiceHelper,
    val firewallHelper: FirewallHelper,
    val synchronizationManager: SynchronizationManager
) {
    /**
     * The listeners of the activities waiting for the next screen, keyed by activity; removeKey
     * drops one that has moved on.
     */
    val openActivityListeners: MutableMap<LifecycleOwner, (Class<out Activity>, Bundle?, DatwallApplication) -> Unit> =
        LinkedHashMap()

    /** The screen opened last, replayed to a listener that registers later. */
    @Volatile
    var lastOpened: Pair<Class<out Activity>, Bundle?>? = null

    /**
     * Required permissions first, then the setup, then the main screen; the background work starts
     * once the main screen can be shown.
     */
    suspend fun main() {
        // Created before anything below can post notifications, such as the bubble's foreground
        // notification on main_channel.
        createNotificationChannels()
        // Runs before the screen choice, so the restored databases exist before any screen or
        // background work reads them.
        restoreLegacyConfiguration()
        // Order matters: missing required permissions take priority over an unfinished setup; with
        // every permission granted and SETUP_COMPLETED absent, the result is SetupActivity.
        val next: Class<out Activity> = when {
            permissionManager.getUngranted(true).isNotEmpty() -> PermissionsActivity::class.java
            !isSetupCompleted() -> SetupActivity::class.java
            else -> MainActivity::class.java
        }
        openActivity(next, null)
        // For the permission and setup screens nothing is started here.
        if (next == MainActivity::class.java) startBackgroundWork()
    }

    /**
     * Only a stored true counts: a missing key, or a data flow that ends without emitting, gives
     * false.
     */
    suspend fun isSetupCompleted(): Boolean =
        context.getInternalDataStore().data.firstOrNull()?.get(PreferenceKeys.SETUP_COMPLETED) == true

    /** Tells every waiting activity to open [activity]; they run on the main thread. */
    suspend fun openActivity(activity: Class<out Activity>, extras: Bundle?) = withContext(Dispatchers.Main) {
        // Set before the listeners run, so one that registers during the loop is still replayed
        // this screen.
        lastOpened = activity to extras
        val application = context.applicationContext as DatwallApplication
        // A listener removes its own key when it moves on, so the map is copied first.
        openActivityListeners.values.toList().forEach { it(activity, extras, application) }
    }

    /** The settings of the app's earlier versions are copied once. */
    private suspend fun restoreLegacyConfiguration() {
        // The flag is set only after both restores return, so a failure in either leaves it unset
        // and the next start tries again.
        if (legacyConfigurationHelper.isConfigurationRestored()) return
        legacyConfigurationHelper.restoreRulesDb()
        legacyConfigurationHelper.restoreDataDb()
        legacyConfigurationHelper.setConfigurationRestored()
    }

    private suspend fun startBackgroundWork() {
        // dagger.Lazy builds the holder and the wrapper only on this first get().
        kernelHolder.get().startService()
        kernelWrapper.get().scheduleWorkers()
        // The bubble and the firewall the user left on run again (their licence and permission
        // checks apply).
        if (context.getInternalDataStore().data.firstOrNull()?.get(PreferenceKeys.bubbleEnabled) == true) {
            bubbleServiceHelper.startBubble(false)
        }
        // The firewall flag is read from the firewall helper's own data store, not the internal
        // one.
        if (firewallHelper.dataStore.data.firstOrNull()?.get(PreferenceKeys.FIREWALL_ENABLED) == true) {
            firewallHelper.startFirewall(false)
        }
        // The balance of the SIM that dials the USSD codes, asked apart: its answer may take long.
        (context.applicationContext as DatwallApplication).launch {
            try {
                // With no default SIM for the voice slot, nothing is synchronised.
                synchronizationManager.simManager.getDefaultSimBoth(SimSlot.VOICE)?.let { synchronizationManager.synchronize(it) }
            } catch (error: Exception) {
                // A failed sync is only logged, so start-up goes on as before.
                Log.w("DatwallKernel", "balance not synchronised", error)
            }
        }
    }

    private fun createNotificationChannels() {
        // Channels exist from API 26 (O); below that, notifications need none and nothing is
        // created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java)
        // Creating a channel id that already exists does not reset the user's settings for it, so
        // this is repeated harmlessly on every start.
        manager.createNotificationChannel(
            NotificationChannel("main_channel", context.getString(R.string.main_channel_name), NotificationManager.IMPORTANCE_LOW)
        )
        manager.createNotificationChannel(
            NotificationChannel("alert_channel", context.getString(R.string.alert_channel_name), NotificationManager.IMPORTANCE_HIGH)
        )
    }
}

/** Drops an activity's open-activity listener when the activity is destroyed. */
class OpenActivityListenerRemover(
    private val kernel: DatwallKernel,
    private val owner: LifecycleOwner
) : LifecycleEventObserver {
    /**
     * Removes by the owner given at registration; removing itself stops any later events from
     * reaching this observer.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            kernel.openActivityListeners.remove(owner)
            source.lifecycle.removeObserver(this)
        }
    }
}
