/*
 * Asks the system to exempt this app from battery optimizations by starting the settings dialog
 * for the app's own package from an activity. Its single shared INSTANCE serves as the activity
 * action of a PermissionItem, and BatteryOptimizationFragmentAction hands off to it.
 */
package managers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.common.model.PermissionItem;

public final class BatteryOptimizationActivityAction extends Lambda<Unit> implements
        Function2<PermissionItem, Activity, Unit> {
    public static final  BatteryOptimizationActivityAction INSTANCE =
            new BatteryOptimizationActivityAction();

    @Override
    public final Unit invoke(final PermissionItem permission, final Activity activity) {
        Intrinsics.checkNotNullParameter(permission, "$this$$receiver");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The package URI limits the request to this app. The outcome comes back to the activity's
        // onActivityResult under the item's request code.
        activity.startActivityForResult((new Intent("android.settings" +
                ".REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"))
                        .setData(Uri.parse("package:" + activity.getPackageName()))
                , permission.requestCode
        );
        return Unit.INSTANCE;
    }

    public BatteryOptimizationActivityAction() {
        super(2);
    }
}
