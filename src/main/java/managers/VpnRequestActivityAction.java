/*
 * Shows the system VPN consent dialog from an activity, and the result returns under the item's
 * request code.
 */
package managers;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.common.model.PermissionItem;

public final class VpnRequestActivityAction extends Lambda<Unit> implements Function2<PermissionItem, Activity,
        Unit> {

    public static final VpnRequestActivityAction INSTANCE = new VpnRequestActivityAction();

    @Override
    public final Unit invoke(final PermissionItem permission, final Activity activity) {
        Intrinsics.checkNotNullParameter(permission, "$this$$receiver");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The intent stored by VpnPrepareCheck is reused when present; otherwise prepare is called
        // now. A null result means consent already exists, so nothing is started.
        Intent intent = permission.intent != null ? permission.intent
                : VpnService.prepare(activity);
        if (intent != null)
            activity.startActivityForResult(intent, permission.requestCode);
        return Unit.INSTANCE;
    }

    public VpnRequestActivityAction() {
        super(2);
    }
}
