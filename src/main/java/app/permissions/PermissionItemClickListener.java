package app.permissions;

import android.view.View;

import app.common.model.PermissionItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the click action of the permission at a fixed position in the owner's list, passing the
 * owner's context.
 */
public final class PermissionItemClickListener implements View.OnClickListener {
    public final PermissionManager owner;
    public final int position;

    public PermissionItemClickListener(PermissionManager permissionManager, int i) {
        this.owner = permissionManager;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PermissionManager permissionManager = this.owner;
        int i = this.position;
        Intrinsics.checkNotNullParameter(permissionManager, "this$0");
        // The item is looked up at click time, so the position must still be valid in the list as
        // it is then.
        PermissionItem permissionItem = permissionManager.permissions.get(i);
        permissionItem.clickAction.invoke(permissionItem, permissionManager.context);
    }
}
