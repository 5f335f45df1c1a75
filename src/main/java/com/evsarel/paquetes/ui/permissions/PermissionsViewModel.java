package com.evsarel.paquetes.ui.permissions;

import android.app.Application;

import app.common.model.PermissionItem;

import billing.PackageRepository;

import h1.b_2;

import java.util.List;


public final class PermissionsViewModel extends b_2 {
    public final List<PermissionItem> permissions;

    public PermissionsViewModel(Application app, PackageRepository permissionRepository) {
        super(app);
        // Read once at construction, so later grants are not reflected. The cast throws if another
        // repository type is injected.
        this.permissions = permissionRepository.getUngranted(false);
    }
}
