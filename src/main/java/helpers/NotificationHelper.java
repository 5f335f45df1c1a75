/*
 * A thin layer over NotificationManagerCompat that builds, posts and cancels notifications.
 * createChannelBuilder is the shared starting point and sets only the channel and small icon.
 * showUpdateNotification builds on it and posts an update alert under id 2 that opens MainActivity
 * with a fragment extra. Callers choose the ids for the other methods, and posting with an id
 * already in use replaces that notification.
 */
package helpers;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

@SuppressWarnings({"unused", "WeakerAccess", "SameParameterValue"})
public final class NotificationHelper {
    public final Context context;
    public final NotificationManagerCompat notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = NotificationManagerCompat.from(this.context);
    }

    public final void cancelNotification(int notificationId) {
        // A null tag matches only notifications posted without a tag, as notify in this class
        // does.
        this.notificationManager.cancel(null, notificationId);
    }

    public final void cancel(int notificationId) {
        cancelNotification(notificationId);
    }

    // The returned builder has no title, text or intent yet; callers add these before build. On
    // Android O and later the channel must already exist for the notification to appear.
    public final NotificationCompat.Builder createChannelBuilder(String channelId, int iconResource) {
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        var builder = new NotificationCompat.Builder(this.context, channelId);
        builder.setSmallIcon(iconResource);
        return builder;
    }

    // When mask has the 2 bit set, the given icon is ignored and ic_error is used instead; the
    // other bits have no effect.
    public static NotificationCompat.Builder createChannelBuilderDefaults(
        NotificationHelper helper, String channelId, int iconResource, int mask
    ) {
        if ((mask & 2) != 0)
            iconResource = R.drawable.ic_error;

        return helper.createChannelBuilder(channelId, iconResource);
    }

    public final void notify(int notificationId, Notification notification) {
        this.notificationManager.notify(notificationId, notification);
    }

    public final void showUpdateNotification(String title, String message) {
        NotificationCompat.Builder builder = this.createChannelBuilder("alert_channel", R.drawable.ic_error);
        // Replaces the ic_error icon set by createChannelBuilder; the last setSmallIcon call wins.
        builder.setSmallIcon(R.drawable.ic_update_notification);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setAutoCancel(true);
        Intent intentOpenFragment = new Intent(this.context, MainActivity.class);
        intentOpenFragment.setAction("action_open_fragment");
        intentOpenFragment.putExtra("extra_fragment", "fragment_update_dialog");
        intentOpenFragment.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE exists from API 23 and is required from Android 12, so it is added
        // wherever available. With request code 123 and UPDATE_CURRENT, a later update
        // notification refreshes the extras of the same PendingIntent instead of creating another.
        if (Build.VERSION.SDK_INT >= 23)
            builder.setContentIntent(
                PendingIntent.getActivity(this.context, 123, intentOpenFragment, PendingIntent.FLAG_UPDATE_CURRENT |
                                                                            PendingIntent.FLAG_IMMUTABLE)
            );
        else
            builder.setContentIntent(
                PendingIntent.getActivity(this.context, 123, intentOpenFragment, PendingIntent.FLAG_UPDATE_CURRENT)
            );
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "buildNotification(Notifi\u2026                }.build()");
        // The fixed id 2 makes a new update notification replace the previous one instead of
        // stacking.
        this.notificationManager.notify(2, notification);
    }
}
