/*
 * A start intent arms the waiting flag; the next window-state event from a class whose name
 * contains Dialog disarms it, so exactly one dialog is read per request. Its text views are
 * gathered depth-first, sent as a broadcast limited to this app, and the dialog is dismissed with
 * the global back action. The static connected flag lets other code see whether the system has
 * bound the service.
 */
package com.evsarel.paquetes.services

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

/**
 * Reads the reply of a USSD code on devices without TelephonyManager.sendUssdRequest: after
 * WAIT_USSD_CODE, the next dialog window that opens is read, closed and its text broadcast with
 * SEND_USSD_REQUEST (extras RESULT and RESPONSE) to this app. CANCEL_WAIT_USSD_CODE stops waiting.
 */
class UIScannerService : AccessibilityService() {
    private var waiting = false

    override fun onServiceConnected() {
        connected = true
    }

    override fun onUnbind(intent: Intent?): Boolean {
        connected = false
        return super.onUnbind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_WAIT -> waiting = true
            ACTION_CANCEL -> waiting = false
        }
        return START_NOT_STICKY
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        if (!waiting || event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return
        // Other windows leave the service waiting.
        if (event.className?.contains("Dialog") != true) return
        // The flag is cleared before reading, so windows that open afterwards are not read.
        waiting = false
        val texts = ArrayList<CharSequence>()
        val source = event.source
        // Without a source node, the event's own text list is sent instead.
        if (source != null) collectTexts(source, texts) else texts.addAll(event.text)
        sendBroadcast(
            Intent(ACTION_RESPONSE).setPackage(packageName)
                .putExtra(EXTRA_RESULT, texts.isNotEmpty())
                .putExtra(EXTRA_RESPONSE, texts.toTypedArray())
        )
        performGlobalAction(GLOBAL_ACTION_BACK)
    }

    /** The texts of the dialog's text views, buttons left out. */
    private fun collectTexts(node: AccessibilityNodeInfo, into: MutableList<CharSequence>) {
        val text = node.text
        // Text of nodes whose class name contains Button, such as an OK label, is left out.
        if (!text.isNullOrEmpty() && node.className?.contains("Button") != true) into.add(text)
        for (i in 0 until node.childCount) node.getChild(i)?.let { collectTexts(it, into) }
    }

    override fun onInterrupt() {
        waiting = false
    }

    companion object {
        const val ACTION_WAIT = "com.evsarel.paquetes.action.WAIT_USSD_CODE"
        const val ACTION_CANCEL = "com.evsarel.paquetes.action.CANCEL_WAIT_USSD_CODE"
        const val ACTION_RESPONSE = "com.evsarel.paquetes.action.SEND_USSD_REQUEST"
        const val EXTRA_RESULT = "com.evsarel.paquetes.extra.RESULT"
        const val EXTRA_RESPONSE = "com.evsarel.paquetes.extra.RESPONSE"

        /** Set while the system holds the service bound. */
        @Volatile
        @JvmStatic
        var connected = false
    }
}
