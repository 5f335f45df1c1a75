/*
 * Bundles a permission's labels, its Android permission strings, a request code and three
 * callbacks. One callback checks the grant from a Context, one asks from an Activity and one asks
 * from a Fragment. Each callback gets the item itself as its first argument, so it can read
 * permissions and requestCode from it. The mask constructor can swap any of the three callbacks
 * for a plain runtime-permission version, then hands everything to the main constructor, which
 * copies the values as given. intent is the only field that can change after construction.
 */
package app.common.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A permission the app asks for: how to check it and how to request it from an activity or a
 * fragment (the result comes back under {@link #requestCode}).
 */
public final class PermissionItem {
    public final String name;
    /** The name, as the permission screens show it. */
    public final String title;
    public final String[] permissions;
    public final String description;
    public final PermissionRequirement requirement;
    public final int requestCode;
    public final int minSdk;
    /**
     * check, checker and checkPermission always hold the same function, because the constructor
     * assigns one argument to all three.
     */
    public final Function2<PermissionItem, Context, Boolean> check;
    public final Function2<PermissionItem, Context, Boolean> checker;
    public final Function2<PermissionItem, Context, Boolean> checkPermission;
    public final Function2<PermissionItem, Activity, Unit> activityAction;
    /** The activity action, run by a click with the list's context (an activity). */
    @SuppressWarnings("rawtypes")
    public final Function2 clickAction;
    public final Function2<PermissionItem, Fragment, Unit> fragmentAction;
    /** An intent a check has prepared for the request (the VPN consent). */
    public Intent intent;

    public PermissionItem(String name, String[] permissions, String description,
                          PermissionRequirement requirement, int requestCode, int minSdk,
                          Function2<PermissionItem, Context, Boolean> check,
                          Function2<PermissionItem, Activity, Unit> activityAction,
                          Function2<PermissionItem, Fragment, Unit> fragmentAction) {
        this.name = name;
        // title is never set apart from name; both get the same string.
        this.title = name;
        this.permissions = permissions;
        this.description = description;
        this.requirement = requirement;
        this.requestCode = requestCode;
        this.minSdk = minSdk;
        this.check = check;
        this.checker = check;
        this.checkPermission = check;
        this.activityAction = activityAction;
        this.clickAction = activityAction;
        this.fragmentAction = fragmentAction;
    }

    /**
     * Bits 64, 128 and 256 of mask leave check, activityAction and fragmentAction to the runtime
     * permissions: all granted, and requested together.
     */
    public PermissionItem(String name, String[] permissions, String description,
                          PermissionRequirement requirement, int requestCode, int minSdk,
                          Function2<PermissionItem, Context, Boolean> check,
                          Function2<PermissionItem, Activity, Unit> activityAction,
                          Function2<PermissionItem, Fragment, Unit> fragmentAction, int mask) {
        // Example: mask 64 | 256 = 320 puts allGranted in check and a fragment request in
        // fragmentAction, but keeps the given activityAction. Bits other than 64, 128 and 256 have
        // no effect.
        this(name, permissions, description, requirement, requestCode, minSdk,
                (mask & 64) != 0 ? PermissionItem::allGranted : check,
                (mask & 128) != 0 ? (item, activity) -> {
                    // Asks for every permission of the item in one request, so the answer comes
                    // back once, under item.requestCode.
                    ActivityCompat.requestPermissions(activity, item.permissions, item.requestCode);
                    return Unit.INSTANCE;
                } : activityAction,
                (mask & 256) != 0 ? (item, fragment) -> {
                    fragment.requestPermissions(item.permissions, item.requestCode);
                    return Unit.INSTANCE;
                } : fragmentAction);
    }

    /**
     * Returns true for an empty permissions array. Otherwise it stops at the first permission that
     * is not granted, so one refusal among three gives false.
     */
    private static Boolean allGranted(PermissionItem item, Context context) {
        for (String permission : item.permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public enum PermissionRequirement {
        Required,
        Optional
    }
}
