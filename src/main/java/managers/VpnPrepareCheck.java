/*
 * Reports whether the user has already agreed to let this app run a VPN, using VpnService.prepare.
 */
package managers;

import android.content.Context;
import android.net.VpnService;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.common.model.PermissionItem;

public final class VpnPrepareCheck extends Lambda<Boolean> implements Function2<PermissionItem, Context, Boolean> {

    public static final VpnPrepareCheck INSTANCE = new VpnPrepareCheck();

    @Override
    public final Boolean invoke(PermissionItem permission, Context context) {
        Intrinsics.checkNotNullParameter(permission, "$this$$receiver");
        Intrinsics.checkNotNullParameter(context, "context");
        // prepare returns null once consent is given, and otherwise returns the intent for the
        // consent dialog. That intent is kept on the item so the VPN request actions can reuse it.
        permission.intent = VpnService.prepare(context);
        return permission.intent == null;
    }

    public VpnPrepareCheck() {
        super(2);
    }
}
