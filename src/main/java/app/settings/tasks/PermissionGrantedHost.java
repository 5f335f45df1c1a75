/*
 * Callback contract with no arguments, called on the screen that was waiting for a permission.
 */
package app.settings.tasks;

/**
 * A screen told when the permission it asked for is granted.
 */
public interface PermissionGrantedHost {
    void onPermissionGranted();
}
