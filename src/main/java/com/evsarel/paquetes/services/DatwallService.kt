/*
 * Runs as a foreground service whose notification, id 1, is first posted empty and then refilled
 * through updatePackages whenever the data SIM's active packages are loaded. onCreate starts
 * independent jobs on one supervised main-thread scope: the first fill, traffic registration, data
 * store and band collection, default-SIM tracking and configuration changes. onSlotConfigChanged
 * keeps exactly one package collector alive, and onDestroy cancels the whole scope. Clients that
 * bind get the service itself through DatwallBinder.
 */
package com.evsarel.paquetes.services

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.di.PreferenceKeys
import app.di.internalDataStore
import app.purchase.UserPackage
import app.repository.UserDataBytesRepository
import app.service.jobs.DataStoreCollectJob
import app.service.jobs.DatwallInjectableService
import app.service.jobs.RegisterBandJob
import app.service.jobs.collectConfigurationChanges
import app.service.jobs.collectSimSlotDefaults
import app.service.jobs.collectUserDataBytes
import app.sims.SimManager
import app.traffic.TrafficRegistration
import app.traffic.TrafficTracker
import app.ui.TrafficNotification
import com.evsarel.paquetes.repositories.models.BytesBag
import helpers.SimInfoHelper
import helpers.UiHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import managers.LicenseRepository
import kotlin.jvm.internal.Ref

/**
 * The app's background service: registers the traffic (behind the trial check), keeps the
 * traffic notification (id 1) with the active packages of the data SIM, warns of low data
 * (id 2) and, where the system cannot tell the default SIMs, shows the chosen ones (id 5).
 */
class DatwallService : DatwallInjectableService(), CoroutineScope {
    /**
     * These are assigned from outside before onCreate's jobs read them; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var licenseRepository: LicenseRepository
    lateinit var userDataBytesRepository: UserDataBytesRepository
    lateinit var simManager: SimManager
    lateinit var trafficTracker: TrafficTracker
    lateinit var trafficRegistration: TrafficRegistration

    /**
     * SupervisorJob keeps one job's failure from cancelling its siblings, and the handler logs the
     * failure instead of crashing.
     */
    override val coroutineContext = SupervisorJob() + Dispatchers.Main +
        CoroutineExceptionHandler { _, error -> Log.w("DatwallService", "Job failed", error) }

    private val binder = DatwallBinder()
    private var userDataJob: Job? = null
    private var packages: List<UserPackage> = emptyList()

    /**
     * It is built once in onCreate and reused by every rebuild, so buildNotification must not run
     * before it is assigned.
     */
    lateinit var mNotificationBuilder: NotificationCompat.Builder
    val notificationManager: NotificationManagerCompat by lazy { NotificationManagerCompat.from(this) }
    val uiHelper by lazy { UiHelper(this) }

    /** Low-data alert thresholds in percent, by bag type; 0 turns the alert off. */
    val thresholds = IntArray(BytesBag.BagType.values().size)
    val lowDataNotified = mutableMapOf<BytesBag.BagType, Boolean>()
    val defaultThreshold = 90
    var showDataAlerts = true

    inner class DatwallBinder : Binder() {
        val service: DatwallService get() = this@DatwallService
    }

    override fun onCreate() {
        super.onCreate()
        mNotificationBuilder = TrafficNotification.createNotificationBuilder(TrafficNotification.DEFAULT_NOTIFICATION_IMPL, this, "main_channel")
        // packages is still empty here, so the first notification shows no packages until
        // updatePackages posts again under the same id.
        startForeground(1, buildNotification())
        launch { fillNotification(this@DatwallService) }
        launch(block = StartTrafficRegistrationAction(binder, null) as suspend CoroutineScope.() -> Unit)
        launch { DataStoreCollectJob(this@DatwallService).run() }
        launch { RegisterBandJob(this@DatwallService).run() }
        launch { collectSimSlotDefaults() }
        launch {
            // The stored slots are read once; a slot never stored becomes -1, and both are passed
            // in mutable Ref.IntRef holders.
            val settings = internalDataStore.data.first()
            collectConfigurationChanges(
                Ref.IntRef().apply { element = settings[PreferenceKeys.CALL_SLOT] ?: -1 },
                Ref.IntRef().apply { element = settings[PreferenceKeys.DATA_SLOT] ?: -1 })
        }
        // This starts the first package collector; later calls replace it.
        onSlotConfigChanged()
    }

    /**
     * The system recreates the service after killing it; the intent, which is null then, is not
     * used.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onBind(intent: Intent?): IBinder = binder

    /** The default SIMs changed: follow the packages of the new data SIM. */
    fun onSlotConfigChanged() {
        // Cancelling the old collector first keeps two SIMs from feeding the notification at once.
        userDataJob?.cancel()
        userDataJob = launch { collectUserDataBytes() }
    }

    fun updatePackages(list: List<UserPackage>) {
        packages = list
        // This uses the same id as startForeground, so it replaces the foreground notification
        // rather than adding one.
        notificationManager.notify(1, buildNotification())
    }

    /** The traffic notification, with the remaining data of the active packages. */
    private fun buildNotification() =
        TrafficNotification.fillPackages(mNotificationBuilder, this, packages).setOngoing(true).build()

    override fun onDestroy() {
        // This cancels the scope's SupervisorJob and with it every job launched above, userDataJob
        // included.
        cancel()
        super.onDestroy()
    }

    companion object {
        /** Puts the active packages of the data SIM in the traffic notification. */
        @JvmStatic
        suspend fun fillNotification(service: DatwallService) {
            // Without a data SIM subscription, the notification is left as it is.
            val simId = service.simManager.getSubscription(SimInfoHelper.SimSlot.DATA)?.simId ?: return
            // An empty result clears the list shown in the notification.
            service.updatePackages(service.userDataBytesRepository.getUserPackages(simId).filter { it.isActivated })
        }
    }
}
