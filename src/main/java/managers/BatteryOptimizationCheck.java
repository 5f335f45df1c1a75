/*
 * Reports whether this app is already exempt from battery optimizations, serving as the check
 * function of the battery PermissionItem.
 */
package managers;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.common.model.PermissionItem;

public final class BatteryOptimizationCheck extends Lambda<Boolean> implements Function2<PermissionItem, Context, Boolean> {
    public static final BatteryOptimizationCheck INSTANCE =
            new BatteryOptimizationCheck();

    @Override
    public final Boolean invoke(final PermissionItem permission, final Context context) {
        Intrinsics.checkNotNullParameter(permission, "$this$$receiver");
        Intrinsics.checkNotNullParameter(context, "context");
        PowerManager powerManager = ContextCompat.getSystemService(context, PowerManager.class);
        // requireNonNull throws NullPointerException when no PowerManager is returned, and this
        // happens before the version test below.
        Objects.requireNonNull(powerManager);
        // Below API 23 (M) the check reports true, so the item never counts as ungranted there.
        // From M on, the platform's exemption state for this package decides.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public BatteryOptimizationCheck() {
        super(2);
    }
}
