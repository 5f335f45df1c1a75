/*
 * Checks that the two download receivers react only to the download the update checker started. A
 * click on that download's notification opens MainActivity with the update dialog, and its
 * completion posts a notification only once DownloadManager reports success. Download ids come
 * from the DownloadManager shadow, so id + 1 stands for a download the checker never started.
 */
package com.evsarel.paquetes.receivers

import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Intent
import com.evsarel.paquetes.DatwallApplication
import com.evsarel.paquetes.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DatwallApplication::class)
class UpdateDownloadReceiversTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Wraps the ids in the long array extra that a notification click carries.
     */
    private fun clicked(vararg ids: Long) =
        Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED).putExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS, ids)

    @Test
    fun onlyTheUpdateDownloadOpensTheUpdateSheetAndNotifiesItsSuccessfulEnd() {
        val clickReceiver = DownloadClickedReceiver()
        // Before any update download has started, a click on download 1 opens nothing.
        clickReceiver.onReceive(app, clicked(1))
        val id = clickReceiver.updateChecker.startDownload("https://apklis.cu/a.apk", "Actualización 2.0")
        clickReceiver.onReceive(app, clicked(id + 1))
        // Neither earlier click opened an activity: one came before the update download, the other
        // named a different id.
        assertNull(shadowOf(app).nextStartedActivity)

        // A click naming several downloads opens the sheet as long as one of them is the update's.
        clickReceiver.onReceive(app, clicked(id + 1, id))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("fragment_update_dialog", opened.getStringExtra("extra_fragment"))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val done = { downloadId: Long -> Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId) }
        val fileReceiver = DownloadFileReceiver()
        val before = notifications.allNotifications.size
        // A completion for another download adds no notification.
        fileReceiver.onReceive(app, done(id + 1))
        val request = shadowOf(app.getSystemService(DownloadManager::class.java)).getRequest(id)
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED)
        fileReceiver.onReceive(app, done(id))
        // A failed download adds no notification either; only a successful one adds exactly one.
        assertEquals(before, notifications.allNotifications.size)
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL)
        fileReceiver.onReceive(app, done(id))
        assertEquals(before + 1, notifications.allNotifications.size)
    }
}
