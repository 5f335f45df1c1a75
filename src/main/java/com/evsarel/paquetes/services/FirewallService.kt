/*
 * Turns four inputs into a VPN configuration: one rules job combines the settings switch, the
 * internal mode flag, the app list and the Wi-Fi state, and every distinct result either rebuilds
 * the tunnel for the blocked package list or, when the switch is off, stops everything. establish
 * closes the previous tunnel and reader before opening new ones, so at most one of each exists;
 * drain runs on the IO dispatcher. stop tears down in a fixed order: rules, network callback,
 * tunnel, service.
 */
package com.evsarel.paquetes.services

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.ParcelFileDescriptor
import android.util.Log
import app.di.PreferenceKeys
import app.di.getInternalDataStore
import app.di.settingsDataStore
import app.purchase.App
import app.repository.AppRepository
import app.service.jobs.FirewallVpnServiceBase
import app.traffic.TrafficTracker
import app.util.AppUtils
import app.util.PacketUtils
import ipv4.Ipv4Header
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import managers.PermissionManager
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer

/**
 * The firewall: a local VPN that only the blocked apps are routed through. What they send is read
 * and dropped, and their DNS queries are refused at once, so they get no network. In static mode
 * an app is blocked when it has neither mobile nor Wi-Fi access; in dynamic mode by the access it
 * has on the network in use, followed as the network changes.
 */
class FirewallService : FirewallVpnServiceBase(), CoroutineScope {
    lateinit var appRepository: AppRepository
    lateinit var trafficTracker: TrafficTracker
    lateinit var permissionManager: PermissionManager

    override val coroutineContext = SupervisorJob() + Dispatchers.Main +
        CoroutineExceptionHandler { _, error -> Log.w("FirewallService", "Job failed", error) }

    private var rulesJob: Job? = null
    private var readerJob: Job? = null
    private var tunnel: ParcelFileDescriptor? = null
    private val onWifi = MutableStateFlow(false)
    private var callback: ConnectivityManager.NetworkCallback? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // prepare returns non-null while the user has not granted VPN consent, so the service
        // stops instead of building a tunnel it may not open.
        if (intent?.action == ACTION_STOP || prepare(this) != null) {
            stop()
            return START_NOT_STICKY
        }
        // Later starts reuse the running rules job, because the combined flows already re-emit on
        // every change.
        if (rulesJob == null) {
            rulesJob = launch {
                // Every change of the switch, the mode or an app's rules sets the VPN up again.
                combine(settingsDataStore.data, applicationContext.getInternalDataStore().data, appRepository.observeApps(), onWifi) { settings, internal, apps, wifi ->
                    val dynamicMode = internal[PreferenceKeys.dynamicMode] ?: true
                    // This runs on every emission; it registers the network callback only once and
                    // drops it when the mode turns static.
                    followNetwork(dynamicMode)
                    // A null result, for a switch that is off or unset, makes the collector call
                    // stop.
                    if (settings[PreferenceKeys.FIREWALL_ENABLED] != true) null else blockedPackages(apps, dynamicMode, wifi)
                }.distinctUntilChanged().collect { blocked -> if (blocked == null) stop() else establish(blocked) }
            }
        }
        return START_STICKY
    }

    /** The apps to route into the VPN. */
    fun blockedPackages(apps: List<App>, dynamicMode: Boolean, onWifi: Boolean): List<String> {
        // Example: an app with selected true and wifiAllowed false is not blocked in static mode,
        // is blocked on Wi-Fi in dynamic mode, and is not blocked on mobile.
        return apps.filter {
            if (!dynamicMode) !it.selected && !it.wifiAllowed else if (onWifi) !it.wifiAllowed else !it.selected
        }.map { it.packageName }.filter { it != packageName }.sorted()
    }

    private fun establish(blocked: List<String>) {
        closeTunnel()
        // It returns before building, because a VPN builder with no allowed application routes
        // every app.
        if (blocked.isEmpty()) return
        val builder = Builder().setSession(getString(com.evsarel.paquetes.R.string.dashboard_firewall_title))
            .addAddress(ADDRESS, 32).addRoute("0.0.0.0", 0).addDnsServer(DNS)
        // Adding an uninstalled package throws; that name is skipped and the rest are still added.
        blocked.forEach { runCatching { builder.addAllowedApplication(it) } }
        val descriptor = builder.establish() ?: return
        tunnel = descriptor
        readerJob = launch(Dispatchers.IO) { drain(descriptor) }
    }

    /** Reads what the blocked apps send: DNS queries get a refusal, everything else is dropped. */
    private fun drain(descriptor: ParcelFileDescriptor) {
        val input = FileInputStream(descriptor.fileDescriptor)
        val output = FileOutputStream(descriptor.fileDescriptor)
        val packet = ByteArray(32767)
        // The loop has no cancellation check: it ends only when read returns -1 or throws.
        while (true) {
            val length = runCatching { input.read(packet) }.getOrDefault(-1)
            if (length < 0) return
            // Only DNS refusals are written back to the apps; every other packet goes nowhere,
            // which is what cuts them off.
            refuseDns(packet, length)?.let { runCatching { output.write(it) } }
        }
    }

    override fun onDestroy() {
        stop()
        cancel()
        super.onDestroy()
    }

    override fun onRevoke() {
        // This is called when the VPN permission is taken back, and stopping also ends the rules
        // job so it cannot establish again.
        stop()
        super.onRevoke()
    }

    private fun stop() {
        // The rules job goes first so it cannot open a new tunnel after the old one is closed.
        rulesJob?.cancel()
        rulesJob = null
        followNetwork(false)
        closeTunnel()
        stopSelf()
    }

    private fun closeTunnel() {
        readerJob?.cancel()
        readerJob = null
        runCatching { tunnel?.close() }
        tunnel = null
    }

    /** In dynamic mode, sets the rules up again when the network in use changes. */
    private fun followNetwork(dynamicMode: Boolean) {
        val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (!dynamicMode) {
            callback?.let { runCatching { connectivity.unregisterNetworkCallback(it) } }
            callback = null
            return
        }
        if (callback == null) {
            onWifi.value = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
                ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            callback = object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                    // Updates that carry the VPN transport are ignored, so only a physical network
                    // sets Wi-Fi or mobile; each change re-runs the rules.
                    if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        onWifi.value = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    }
                }
            }.also { connectivity.registerDefaultNetworkCallback(it) }
        }
    }

    companion object {
        const val ACTION_STOP = "com.evsarel.paquetes.action.FIREWALL_STOP"
        private const val ADDRESS = "10.111.222.1"
        private const val DNS = "10.111.222.2"

        /** A DNS reply that refuses the query in the packet, or null when it is not a DNS query. */
        @JvmStatic
        fun refuseDns(packet: ByteArray, length: Int): ByteArray? = runCatching {
            val buffer = ByteBuffer.wrap(packet, 0, length)
            val header = AppUtils.parseHeader(buffer)
            // 17 is the IP protocol number of UDP.
            if (header.protocol.toInt() != 17) return null
            val udp = PacketUtils.parseUdpHeader(buffer)
            // Port 53 is DNS, and the 12-byte DNS header must be present for the flag bytes
            // changed below.
            if (udp.destinationPort != 53 || buffer.remaining() < 12) return null
            val query = ByteArray(buffer.remaining()).also { buffer.get(it) }
            // Setting the top bit of byte 2 marks the message as a response and keeps the opcode
            // and the other flags.
            query[2] = (query[2].toInt() or 0x80).toByte()
            // The low four bits of byte 3 become rcode 5, refused; for example, flags 0x01 0x00
            // become 0x81 0x05. The question stays, with no answers.
            query[3] = ((query[3].toInt() and 0xF0) or 5).toByte()
            PacketUtils.wrapUdpPacket(Ipv4Header(header), udp, query)
        }.getOrNull()

        /** Starts the firewall, or sets it up again with the current rules. */
        @JvmStatic
        fun start(context: Context) {
            context.startService(Intent(context, FirewallService::class.java))
        }

        @JvmStatic
        fun stop(context: Context) {
            context.startService(Intent(context, FirewallService::class.java).setAction(ACTION_STOP))
        }
    }
}
