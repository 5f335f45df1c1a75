/*
 * Reports whether this app may draw over other apps, serving as the check function of the overlay
 * PermissionItem.
 */
package managers;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.common.model.PermissionItem;

public final class OverlayPermissionCheck extends Lambda<Boolean> implements Function2<PermissionItem, Context, Boolean> {
    public static final OverlayPermissionCheck INSTANCE =
            new OverlayPermissionCheck();

    @Override
    public final Boolean invoke(final PermissionItem permission, final Context context) {
        Intrinsics.checkNotNullParameter(permission, "$this$$receiver");
        Intrinsics.checkNotNullParameter(context, "context");
        // Below API 23 (M) there is no runtime grant for overlays, so true is returned. From M on,
        // Settings.canDrawOverlays decides.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public OverlayPermissionCheck() {
        super(2);
    }
}
