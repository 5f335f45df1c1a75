/*
 * Checks the traffic service under Robolectric: that it runs in the foreground with notification
 * 1, and that the traffic notification and the low data alert (notification 2) follow whichever
 * SIM becomes the data SIM. Each test installs the fake network stats service before building the
 * service. Updates reach the notification manager only after background work posts back to the
 * main thread, so the tests drive that work by idling the main looper and sleeping between idles.
 * The polling loops give that work up to about three seconds.
 */
package com.evsarel.paquetes.services

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.telephony.SubscriptionManager
import app.resume.runWithMainLooper
import com.evsarel.paquetes.repositories.models.BytesBag.BagType
import helpers.SimInfoHelper
import org.robolectric.shadows.ShadowSubscriptionManager
import android.os.Looper
import managers.networkStatsService
import com.evsarel.paquetes.DatwallApplication
import com.evsarel.paquetes.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DatwallApplication::class)
class DatwallServiceTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun runsInTheForegroundWithTheTrafficNotification() {
        networkStatsService()
        val service = Robolectric.buildService(DatwallService::class.java).create().get()
        // Idling runs the work the service posted during create, including the startForeground
        // call that the assertions read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(context.getString(R.string.notification_traffic), notification.extras.getString(Notification.EXTRA_TITLE))
        // FLAG_ONGOING_EVENT set means the notification cannot be swiped away while the service
        // runs.
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
    }

    /** The service started with two SIMs, the system naming no default one. */
    private fun startWithTwoSims(): DatwallService {
        networkStatsService()
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // Subscription ids 1 and 2 sit in slots 0 and 1, and no default data subscription is set,
        // so the service starts with no data SIM.
        shadowOf(context.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfoList(listOf(1, 2).map {
            ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(it).setSimSlotIndex(it - 1).buildSubscriptionInfo()
        })
        val service = Robolectric.buildService(DatwallService::class.java).create().get()
        // Thirty rounds of idling plus a 10 ms sleep give the service's start-up work about 300 ms
        // to finish.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return service
    }

    @Test
    fun trafficNotificationFollowsTheDataSimTheUserChooses() {
        val service = startWithTwoSims()
        runWithMainLooper {
            val bags = service.userDataBytesRepository
            // SIM "2" gets an International bag with 1024 of 2048 bytes left and the other SIM has
            // none, so text starting with the bag's name shows that the notification now reads SIM
            // 2.
            bags.update(bags.getUserPackage("2", BagType.International).apply { bytes = 1024; initialBytes = 2048 })
            service.simManager.setDefaultSimManual(SimInfoHelper.SimSlot.DATA, 1)
        }
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        fun text() = notifications.getNotification(1)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()
        // Polls up to 300 times, 10 ms apart, and stops idling as soon as the text is filled.
        repeat(300) { if (text().isNullOrEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertTrue(text()!!.startsWith(BagType.International.name))
    }

    @Test
    fun aDataSimNamedLaterGetsItsLowDataAlert() {
        val service = startWithTwoSims()
        // No SIM was the data SIM at the start; then the system names SIM 2, and its bag has 95 % used
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(2)
        runWithMainLooper {
            val bags = service.userDataBytesRepository
            // 50 bytes left of 1000 is 5 %, which is the 95 % used that the comment above states.
            bags.update(bags.getUserPackage("2", BagType.International).apply { bytes = 50; initialBytes = 1000 })
        }
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Notification id 2 carries the low data alert, and the loop waits until it is posted.
        repeat(300) { if (notifications.getNotification(2) == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(context.getString(R.string.low_data_notification), notifications.getNotification(2)?.extras?.getString(Notification.EXTRA_TITLE))
    }
}
