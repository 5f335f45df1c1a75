/*
 * Fragment counterpart of OverlayPermissionActivityAction. It builds the same overlay-settings
 * intent but starts it from the fragment, so the result reaches the fragment's onActivityResult
 * under the item's request code.
 */
package managers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.common.model.PermissionItem;

public final class OverlayPermissionFragmentAction extends Lambda<Unit> implements
        Function2<PermissionItem, Fragment, Unit> {
    public static final  OverlayPermissionFragmentAction INSTANCE =
            new OverlayPermissionFragmentAction();

    @Override
    public final Unit invoke(final PermissionItem permission, final Fragment fragment) {
        Intrinsics.checkNotNullParameter(permission, "$this$$receiver");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intent intent =
                new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        // The package name comes from the fragment's context. When that context is null, or from
        // Android 11 (R) on, the intent is sent without the package URI.
        Context context = fragment.getContext();
        if (context != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        }

        fragment.startActivityForResult(intent, permission.requestCode);
        return Unit.INSTANCE;
    }

    public OverlayPermissionFragmentAction() {
        super(2);
    }
}
