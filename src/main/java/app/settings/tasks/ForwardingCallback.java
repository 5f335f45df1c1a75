package app.settings.tasks;

import app.permissions.SinglePermissionFragment;

/**
 * Forwards a permission result to the given host and fragment.
 */
public final class ForwardingCallback implements SinglePermissionFragment.PermissionResultListener {
    public final PermissionGrantedHost host;
    public final BaseFragment fragment;

    public ForwardingCallback(PermissionGrantedHost host, BaseFragment fragment) {
        this.host = host;
        this.fragment = fragment;
    }

    /**
     * A grant goes to the host; a denial only notifies the fragment's hosting activity.
     */
    @Override
    public void onGranted() {
        host.onPermissionGranted();
    }

    @Override
    public void onDenied() {
        fragment.notifyHost();
    }
}
