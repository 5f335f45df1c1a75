/*
 * Reports whether this app holds the usage-stats app op that the usage-access setting grants. It
 * looks up the app's own uid and asks AppOpsManager for that op's mode.
 */
package managers;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.common.model.PermissionItem;

public final class UsageAccessCheck extends Lambda<Boolean> implements Function2<PermissionItem, Context, Boolean> {
    public static final UsageAccessCheck INSTANCE =
            new UsageAccessCheck();

    @Override
    public final Boolean invoke(PermissionItem permission, Context context) {
        try {
            Intrinsics.checkNotNullParameter(permission, "$this$$receiver");
            Intrinsics.checkNotNullParameter(context, "context");
            // getApplicationInfo throws the checked NameNotFoundException if the package is not
            // found, and the catch below passes it on unchanged.
            ApplicationInfo applicationInfo =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(applicationInfo,
                    "context.packageManager\n \u2026o(context.packageName, 0)");
            AppOpsManager appOps =
                    ContextCompat.getSystemService(context, AppOpsManager.class);
            // Without an AppOpsManager, access counts as not granted.
            if (appOps == null)
                return false;

            int mode;
            // checkOpNoThrow is deprecated from Android 10 (Q), where unsafeCheckOpNoThrow takes
            // its place with the same arguments.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                mode =
                        appOps.unsafeCheckOpNoThrow("android:get_usage_stats", applicationInfo.uid, applicationInfo.packageName);
            else
                mode =
                        appOps.checkOpNoThrow("android:get_usage_stats", applicationInfo.uid, applicationInfo.packageName);

            // Only MODE_ALLOWED counts as granted; MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all
            // return false.
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public UsageAccessCheck() {
        super(2);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as is,
        // checked or not. The method never returns; the RuntimeException return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
