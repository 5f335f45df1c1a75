/*
 * Runs the bubble as a foreground service that adds overlay windows through WindowManager and
 * drives them from coroutines on the main thread. onCreate inflates the bubble and close views and
 * restores the saved position. It then applies and follows the UI settings, shows each traffic
 * sample and counts idle seconds. Touch handling, icon loading, menu clicks and switch changes
 * live in helper classes that are given this service and use its public fields and methods, so
 * those fields are state shared with them. The static instance points at the running service until
 * it is destroyed.
 */
package com.evsarel.paquetes.services

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.datastore.preferences.core.Preferences
import app.common.model.DataSize
import app.databinding.BubbleCloseBinding
import app.databinding.BubbleFloatingLayoutBinding
import app.databinding.BubbleMenuBinding
import app.di.PreferenceKeys
import app.di.getInternalDataStore
import app.di.uiDataStore
import app.purchase.App
import app.repository.AppRepository
import app.service.jobs.BitmapLoadCallback
import app.service.jobs.BubbleInjectableService
import app.service.jobs.BubbleTouchListener
import app.service.jobs.CheckedChangeHandler
import app.traffic.TrafficTracker
import com.evsarel.paquetes.R
import helpers.ActionClickListener
import helpers.BubbleServiceHelper
import helpers.DateCalendarUtils
import helpers.NotificationHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import managers.IconManager
import managers.NetworkUsageManager

/**
 * The floating bubble: an overlay with the live traffic and the icon of the app in use. It is
 * dragged around (its place is kept), dropped on the close target to close it, and a tap opens a
 * menu with that app's Wi-Fi switch on the side away from the screen's edge.
 */
class BubbleFloatingService : BubbleInjectableService(), CoroutineScope {
    lateinit var notificationHelper: NotificationHelper
    lateinit var appRepository: AppRepository
    lateinit var iconManager: IconManager
    lateinit var networkUsageManager: NetworkUsageManager
    lateinit var dateCalendarUtils: DateCalendarUtils
    lateinit var trafficTracker: TrafficTracker
    lateinit var bubbleServiceHelper: BubbleServiceHelper

    /**
     * SupervisorJob keeps one failing coroutine from cancelling the others; failures are only
     * logged, and cancel() in onDestroy ends them all. Main, because every job touches views.
     */
    override val coroutineContext = SupervisorJob() + Dispatchers.Main +
        CoroutineExceptionHandler { _, error -> Log.w("BubbleFloatingService", "Job failed", error) }

    lateinit var bubbleBinding: BubbleFloatingLayoutBinding
    lateinit var closeBinding: BubbleCloseBinding
    @JvmField var windowManager: WindowManager? = null
    @JvmField var params: WindowManager.LayoutParams? = null
    /**
     * Anchored at the bottom centre and not touchable, so the close target never takes the drag's
     * touches.
     */
    @JvmField var paramsClose: WindowManager.LayoutParams? = null
    @JvmField var bubbleBitmap: android.graphics.Bitmap? = null
    @JvmField var closeLeft = 0
    @JvmField var closeRight = 0
    @JvmField var closeTop = 0
    @JvmField var closeBottom = 0
    /**
     * Seconds since the last traffic sample or menu change; onTraffic and onMenuVisibilityChanged
     * reset it to 0.
     */
    @JvmField var idleCounter = 0
    @JvmField var moveCount = 0
    @JvmField var initialX = 0
    @JvmField var initialY = 0
    @JvmField var initialTouchX = 0f
    @JvmField var initialTouchY = 0f
    @JvmField var lastX = 0
    @JvmField var lastY = 0
    /**
     * While true, updateBubbleAppearance keeps the bubble opaque and visible whatever its idle
     * state.
     */
    @JvmField var menuExpanded = false
    @JvmField var currentMenu: BubbleMenuBinding? = null
    @JvmField var selectedApp: App? = null
    /**
     * Copies of the UI settings, refreshed by applySettings on every settings change.
     */
    private var allWay = DEFAULT_ALL_WAY
    private var transparency = DEFAULT_TRANSPARENCY
    /**
     * The latest sample in bytes, shown again whenever the menu is bound.
     */
    private var lastTraffic = 0L

    /**
     * Sizes in dp; applySettings finds a size by its constant's name, so renaming one makes stored
     * names stop matching.
     */
    enum class BubbleSize(val dp: Int) { Small(32), Medium(44), Large(56) }

    override fun onCreate() {
        super.onCreate()
        // Published first so the helpers can reach the service; onDestroy clears it only if it
        // still points here.
        instance = this
        // Inflated with AppTheme so the layouts' theme attributes resolve as they do in the app's
        // screens.
        val themed = ContextThemeWrapper(this, R.style.AppTheme)
        bubbleBinding = BubbleFloatingLayoutBinding.inflate(LayoutInflater.from(themed))
        closeBinding = BubbleCloseBinding.inflate(LayoutInflater.from(themed))
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        // Overlays need TYPE_APPLICATION_OVERLAY from API 26; older versions use TYPE_PHONE.
        val type = if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        // Not focusable, so keys and focus stay with the app underneath; TOP|START gravity makes x
        // and y offsets from the top-left corner, which is what the stored position holds.
        params = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT).apply { gravity = Gravity.TOP or Gravity.START }
        paramsClose = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSLUCENT).apply { gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL }
        bubbleBinding.rootLayout.setOnTouchListener(BubbleTouchListener(this))
        // Posted on main_channel, which DatwallKernel creates at start-up; the ongoing flag keeps
        // the notification from being swiped away.
        startForeground(3, notificationHelper.createChannelBuilder("main_channel", R.drawable.ic_main_notification)
            .setContentTitle(getString(R.string.dashboard_bubble_title)).setOngoing(true).build())
        launch {
            // The position is read once and set before the view is added, so the bubble first
            // appears at its stored place, or at 0,0 when nothing is stored.
            val internal = applicationContext.getInternalDataStore().data.first()
            lastX = internal[PreferenceKeys.BUBBLE_POSITION_X] ?: 0
            lastY = internal[PreferenceKeys.BUBBLE_POSITION_Y] ?: 0
            params!!.x = lastX
            params!!.y = lastY
            // The first settings are applied before the view is added and collect reapplies every
            // later change; a data store's flow does not end, so this coroutine lasts until
            // cancel().
            applySettings(applicationContext.uiDataStore.data.first())
            addViewToWindow(bubbleBinding.rootLayout, params!!)
            applicationContext.uiDataStore.data.collect { applySettings(it) }
        }
        // Each sample shown is the sum of the pair's two counts.
        launch { trafficTracker.traffic.collect { onTraffic(it.first + it.second) } }
        // The tracker is silent while nothing is consumed: each quiet second counts towards idle.
        launch {
            while (true) {
                delay(1000L)
                // Fires only on the fifth quiet second; later ticks fail the equality test, so
                // nothing repeats until a sample resets the counter.
                if (++idleCounter == IDLE_TICKS) {
                    bubbleBinding.bubbleTraffic.text = DataSize(0L).toString()
                    // With allWay off the idle bubble is hidden; with it on, the bubble stays
                    // visible but faded.
                    updateBubbleAppearance(true, !allWay)
                }
            }
        }
    }

    /** The display settings of the bubble controls: visibility, transparency and size. */
    private fun applySettings(preferences: Preferences) {
        allWay = preferences[PreferenceKeys.allWay] ?: DEFAULT_ALL_WAY
        transparency = preferences[PreferenceKeys.BUBBLE_TRANSPARENCY] ?: DEFAULT_TRANSPARENCY
        // A stored name with no matching BubbleSize makes enumValueOf throw.
        val size = preferences[PreferenceKeys.bubbleSize]?.let { enumValueOf<BubbleSize>(it) } ?: DEFAULT_BUBBLE_SIZE
        applySize(this, bubbleBinding.rootLayout, size)
        // Keeps the current idle state, since settings can change while the bubble is idle.
        updateBubbleAppearance(idleCounter >= IDLE_TICKS, false)
    }

    /** One traffic sample: shows it, and follows the app in use. */
    private suspend fun onTraffic(bytes: Long) {
        lastTraffic = bytes
        bubbleBinding.bubbleTraffic.text = DataSize(bytes).toString()
        idleCounter = 0
        updateBubbleAppearance(false, false)
        // Without usage access or a recent foreground event the sample is still shown, but the app
        // in use is not followed.
        val packageName = foregroundPackage() ?: return
        // The icon is fetched only when the app changes; an app the repository does not know keeps
        // the previous selection and skips the menu refresh.
        if (packageName != selectedApp?.packageName) {
            selectedApp = appRepository.getApp(packageName) ?: return
            iconManager.getIconAsync(packageName, selectedApp!!.versionCode, 40, BitmapLoadCallback(this))
        }
        // An open menu is refreshed with every sample.
        currentMenu?.let { bindMenu(it) }
    }

    /** The app that came to the foreground last, from the usage events of the last minute. */
    private fun foregroundPackage(): String? {
        val manager = getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager ?: return null
        val now = System.currentTimeMillis()
        // Only the last minute is searched, so an app brought forward earlier than that gives
        // null.
        val events = manager.queryEvents(now - 60_000L, now) ?: return null
        val event = UsageEvents.Event()
        var last: String? = null
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            @Suppress("DEPRECATION")
            if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) last = event.packageName
        }
        return last
    }

    /** Idle: the bubble takes the chosen transparency; hidden: it is shown only while consuming. */
    fun updateBubbleAppearance(idle: Boolean, hidden: Boolean) {
        // Idle with the menu closed and transparency 0.5 gives alpha 0.5; an open menu always
        // gives 1.
        bubbleBinding.linBackgroundBubble.alpha = if (idle && !menuExpanded) transparency else 1f
        // INVISIBLE keeps the window and its place while nothing is drawn.
        bubbleBinding.rootLayout.visibility = if (hidden && !menuExpanded) View.INVISIBLE else View.VISIBLE
    }

    fun onMenuVisibilityChanged(visible: Boolean) {
        // Closing drops the binding so onTraffic stops rebinding it; the idle count restarts
        // either way.
        if (!visible) currentMenu = null
        idleCounter = 0
        updateBubbleAppearance(false, false)
    }

    /** Fills the menu with the app in use and its Wi-Fi switch. */
    fun bindMenu(menu: BubbleMenuBinding) {
        val app = selectedApp
        menu.appName.text = app?.name ?: getString(R.string.app_name)
        menu.appName.setOnClickListener(ActionClickListener(this))
        menu.traffic.text = DataSize(lastTraffic).toString()
        // The listener is removed before isChecked is set, so the change made here is not taken as
        // a user toggle, and then put back.
        menu.wifiSwitch.setOnCheckedChangeListener(null)
        menu.wifiSwitch.isChecked = app?.wifiAllowed ?: false
        // Until an app is followed, the switch shows off and cannot be used.
        menu.wifiSwitch.isEnabled = app != null
        menu.wifiSwitch.setOnCheckedChangeListener(CheckedChangeHandler(this))
    }

    /** A tap on the menu's title opens the app. */
    fun onBubbleClicked() {
        // packageName is the service's own package, so this launches this app's launch activity,
        // and does nothing when there is none.
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            // NEW_TASK is needed to start an activity from a service context.
            startActivity(it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * The service is only started, never bound.
     */
    override fun onBind(intent: android.content.Intent?): android.os.IBinder? = null

    fun addViewToWindow(view: View, layoutParams: WindowManager.LayoutParams) {
        // Adding a view that is already attached throws, so each view is added only once.
        windowManager!!.addView(view, layoutParams)
    }

    fun removeCloseView() {
        // Guarded so that removing a close target that was never shown does not throw.
        if (closeBinding.root.isAttachedToWindow) windowManager?.removeView(closeBinding.root)
    }

    /** Dropped on the close target: the bubble is switched off (and the setting stored). */
    fun closeBubble() {
        launch { bubbleServiceHelper.stopBubble(true) }
    }

    override fun onDestroy() {
        removeCloseView()
        // Views still attached are removed so they do not stay on screen after the service ends.
        if (bubbleBinding.rootLayout.isAttachedToWindow) windowManager?.removeView(bubbleBinding.rootLayout)
        if (instance === this) instance = null
        // Cancels every coroutine, including the endless idle loop and both collectors.
        cancel()
        super.onDestroy()
    }

    companion object Instance {
        @JvmField var instance: BubbleFloatingService? = null
        const val DEFAULT_ALL_WAY = true
        @JvmField val DEFAULT_BUBBLE_SIZE = BubbleSize.Medium
        const val DEFAULT_TRANSPARENCY = 0.5f
        /**
         * Five one-second ticks: the bubble goes idle five seconds after the last sample.
         */
        private const val IDLE_TICKS = 5

        /** Sizes the bubble image of a bubble layout. */
        @JvmStatic
        fun applySize(context: Context, view: View, size: BubbleSize) {
            // A layout without a bubble_image view is left as it is.
            val image = view.findViewById<ImageView>(R.id.bubble_image) ?: return
            // dp to pixels at the display's density: Medium's 44 dp at density 2.0 gives 88 px.
            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.dp.toFloat(), context.resources.displayMetrics).toInt()
            // Width and height are set equal; assigning layoutParams requests a new layout.
            image.layoutParams = image.layoutParams.apply { width = px; height = px }
        }
    }
}
