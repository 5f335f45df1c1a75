package com.evsarel.paquetes.services

import android.app.Notification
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
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(context.getString(R.string.notification_traffic), notification.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
    }
}
