/*
 * Opens the system screen for letting this app draw over other apps, starting it from an activity.
 * The outcome comes back to the activity under the item's request code.
 */
package managers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.common.model.PermissionItem;

public final class OverlayPermissionActivityAction extends Lambda<Unit> implements Function2<PermissionItem, Activity, Unit> {
    public static final OverlayPermissionActivityAction INSTANCE =
            new OverlayPermissionActivityAction();

    @Override
    public final Unit invoke(final PermissionItem permission, final Activity activity) {
        Intrinsics.checkNotNullParameter(permission, "$this$$receiver");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent =
                new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        // Below Android 11 (R) the intent carries the app's package URI, so the screen is limited
        // to this app. From R on, it is sent without data.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            intent.setData(Uri.parse("package:" + activity.getPackageName()));

        activity.startActivityForResult(intent, permission.requestCode);
        return Unit.INSTANCE;
    }

    public OverlayPermissionActivityAction() {
        super(2);
    }
}
