/*
 * Fragment counterpart of VpnRequestActivityAction. It starts the VPN consent dialog from the
 * fragment, so the result reaches the fragment's onActivityResult under the item's request code.
 */
package managers;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.common.model.PermissionItem;

public final class VpnRequestFragmentAction extends Lambda<Unit> implements Function2<PermissionItem, Fragment, Unit> {
    public static final VpnRequestFragmentAction INSTANCE =
            new VpnRequestFragmentAction();

    @Override
    public final Unit invoke(final PermissionItem permission, final Fragment fragment) {
        Intrinsics.checkNotNullParameter(permission, "$this$$receiver");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // An intent stored by VpnPrepareCheck is used as is, even when the fragment has no
        // context.
        Intent intent = permission.intent;
        if (intent == null) {
            Context context = fragment.getContext();
            // With no stored intent, prepare needs the fragment's context. If the fragment is
            // detached, or prepare returns null because consent already exists, nothing is
            // started.
            if (context != null) {
                intent = VpnService.prepare(context);
                if (intent != null)
                    fragment.startActivityForResult(intent, permission.requestCode);
            }
        } else
            fragment.startActivityForResult(intent, permission.requestCode);

        return Unit.INSTANCE;
    }

    public VpnRequestFragmentAction() {
        super(2);
    }
}
