/*
 * Keeps the state for requesting a single permission: the permission source, a requested flag, a
 * result listener and the permission item. The item is not set by the constructor, so it must be
 * assigned before getPermission is called.
 */
package com.evsarel.paquetes.ui.permissions;

import app.common.model.PermissionItem;

import billing.PermissionSource;

import app.permissions.SinglePermissionFragment;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SinglePermissionViewModel extends ViewModel {
    public final PermissionSource permissionRepository;
    public boolean requested;
    public SinglePermissionFragment.PermissionResultListener listener;
    public PermissionItem permission;

    public SinglePermissionViewModel(PermissionSource permissionRepository) {
        this.permissionRepository = permissionRepository;
    }

    /**
     * Returns the assigned item. If the field is still null, it throws
     * UninitializedPropertyAccessException naming "permission", so it never returns null.
     */
    public final PermissionItem getPermission() {
        PermissionItem permissionItem = this.permission;
        if (permissionItem != null) {
            return permissionItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("permission");
        throw null;
    }
}
