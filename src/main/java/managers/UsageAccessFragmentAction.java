/*
 * Fragment counterpart of UsageAccessActivityAction. It opens the same usage-access settings list
 * from the fragment, so the result reaches the fragment's onActivityResult.
 */
package managers;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.common.model.PermissionItem;

public final class UsageAccessFragmentAction extends Lambda<Unit> implements Function2<PermissionItem, Fragment, Unit> {
    public static final UsageAccessFragmentAction INSTANCE =
            new UsageAccessFragmentAction();

    @Override
    public final Unit invoke(final PermissionItem permission, final Fragment fragment) {
        Intrinsics.checkNotNullParameter(permission, "$this$$receiver");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // No package data is attached, and the item's request code marks the result as belonging
        // to usage access.
        fragment.startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"),
                permission.requestCode);
        return Unit.INSTANCE;
    }

    public UsageAccessFragmentAction() {
        super(2);
    }
}
