package com.evsarel.paquetes.ui.permissions;

import android.app.Application;

import app.permissions.SinglePermissionFragment;

import androidx.lifecycle.AndroidViewModel;

import accessibility.AccessibilityStatus;

/**
 * Holds the same requested and listener fields as SinglePermissionViewModel, but keeps an
 * accessibility controller instead of a permission item.
 */
public final class StartAccessibilityServiceViewModel extends AndroidViewModel {
    public final AccessibilityStatus accessibilityController;
    public boolean requested;
    public SinglePermissionFragment.PermissionResultListener listener;

    public StartAccessibilityServiceViewModel(Application app, AccessibilityStatus accessibilityController) {
        super(app);
        this.accessibilityController = accessibilityController;
    }
}
