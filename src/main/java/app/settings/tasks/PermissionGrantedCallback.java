/*
 * Handles a single-permission result: a grant resumes the configuration through the view model
 * with the stored fragment and fragment manager, and a denial only notifies the fragment's hosting
 * activity.
 */
package app.settings.tasks;

import androidx.fragment.app.FragmentManager;

import app.permissions.SinglePermissionFragment;
import com.evsarel.paquetes.ui.settings.PackagesConfigurationViewModel;

/**
 * The result callback dispatcher
 */
public final class PermissionGrantedCallback implements SinglePermissionFragment.PermissionResultListener {
    public final BaseFragment fragment;
    public final FragmentManager fragmentManager;
    public final PackagesConfigurationViewModel viewModel;

    public PermissionGrantedCallback(PackagesConfigurationViewModel viewModel, BaseFragment fragment, FragmentManager fragmentManager) {
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onGranted() {
        // Same flow as AccessibilityEnabledCallback, apart from the message string passed on a
        // grant.
        viewModel.resumeConfiguration(fragment, fragmentManager, "Permiso concedido");
    }

    @Override
    public void onDenied() {
        fragment.notifyHost();
    }
}
