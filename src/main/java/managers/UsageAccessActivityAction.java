/*
 * Opens the system usage-access settings list from an activity, so that the user can allow this
 * app to read usage statistics.
 */
package managers;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.common.model.PermissionItem;

public final class UsageAccessActivityAction extends Lambda<Unit> implements Function2<PermissionItem, Activity, Unit> {
    public static final UsageAccessActivityAction INSTANCE =
            new UsageAccessActivityAction();

    @Override
    public final Unit invoke(final PermissionItem permission, final Activity activity) {
        Intrinsics.checkNotNullParameter(permission, "$this$$receiver");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The intent carries no package data, so the user picks the app from the list. The request
        // code only identifies this item when the result returns.
        activity.startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"),
                permission.requestCode);
        return Unit.INSTANCE;
    }

    public UsageAccessActivityAction() {
        super(2);
    }
}
