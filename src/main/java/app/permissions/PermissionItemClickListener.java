package app.permissions;

import android.view.View;

import app.common.model.PermissionItem;

/**
 * Runs the click action of the permission at a fixed position in the owner's list, passing the
 * owner's activity.
 */
public final class PermissionItemClickListener implements View.OnClickListener {
    public final PermissionStepperAdapter owner;
    public final int position;

    public PermissionItemClickListener(PermissionStepperAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The item is looked up at click time, so the position must still be valid in the list as
        // it is then.
        PermissionItem permissionItem = owner.permissions.get(position);
        permissionItem.clickAction.invoke(permissionItem, owner.activity);
    }
}
