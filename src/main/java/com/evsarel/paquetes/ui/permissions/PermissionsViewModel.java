/*
 * Holds the permission items that are not yet granted, fetched from the permission source with a
 * false argument. PermissionsActivity drives its stepper from this list and searches it by request
 * code.
 */
package com.evsarel.paquetes.ui.permissions;

import android.app.Application;

import app.common.model.PermissionItem;

import billing.PermissionSource;

import androidx.lifecycle.AndroidViewModel;

import java.util.List;


public final class PermissionsViewModel extends AndroidViewModel {
    public final List<PermissionItem> permissions;

    public PermissionsViewModel(Application app, PermissionSource permissionRepository) {
        super(app);
        // Read once at construction, so later grants are not reflected.
        this.permissions = permissionRepository.getUngranted(false);
    }
}
