/*
 * Builds the traffic notification from three helpers: a builder chosen by class name, a tap intent
 * to the launcher activity, and the package text. fillPackages sets every visible part on the
 * builder it is given and returns that builder, so calls can chain.
 */
package app.ui

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.common.model.DataSize
import app.purchase.UserPackage
import com.evsarel.paquetes.R
import com.evsarel.paquetes.repositories.models.BytesBag

/**
 * The traffic notification of DatwallService: its builder (of the class named in the settings'
 * NOTIFICATION_CLASS), its content and where a tap on it leads.
 */
object TrafficNotification {
    /**
     * The stock builder's class name. createNotificationBuilder needs a NotificationCompat.Builder
     * class with a public (Context, String) constructor, or the lookup or the cast throws.
     * createPendingIntent falls back to an empty Intent when the package has no launch intent. Its
     * request code 0 and FLAG_UPDATE_CURRENT make every call update one shared PendingIntent.
     */
    @JvmField val DEFAULT_NOTIFICATION_IMPL: String = NotificationCompat.Builder::class.java.name

    /** A builder of the named NotificationCompat.Builder class, made with (Context, channel id). */
    @JvmStatic
    fun createNotificationBuilder(className: String, context: Context, channelId: String): NotificationCompat.Builder =
        Class.forName(className).getConstructor(Context::class.java, String::class.java)
            .newInstance(context, channelId) as NotificationCompat.Builder

    /** Opens the app at its start screen. */
    @JvmStatic
    fun createPendingIntent(context: Context): PendingIntent = PendingIntent.getActivity(context, 0,
        context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent(),
        if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else PendingIntent.FLAG_UPDATE_CURRENT)

    /**
     * Each label is the enum constant's declared name.
     */
    @JvmStatic
    fun labelFor(type: BytesBag.BagType): String = type.name

    /** Puts the remaining data of each active package in the notification. */
    @JvmStatic
    fun fillPackages(builder: NotificationCompat.Builder, context: Context, packages: List<UserPackage>): NotificationCompat.Builder {
        // One line per package, in list order; an empty list gives empty text.
        val text = packages.joinToString("\n") {
            labelFor(it.type) + ": " + DataSize(it.bytes) + " / " + DataSize(it.initialBytes)
        }
        // The collapsed text is only the first line, or the whole text when there is no newline;
        // the big style shows every line. setOnlyAlertOnce keeps updates from alerting again.
        return builder.setSmallIcon(R.drawable.ic_main_notification)
            .setContentTitle(context.getString(R.string.notification_traffic))
            .setContentText(text.substringBefore('\n'))
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(createPendingIntent(context))
            .setOnlyAlertOnce(true)
    }
}
