/*
 * Reacts to the result of a single-permission request: a grant resumes the view model's
 * configuration with the stored fragment and fragment manager, and a denial only notifies the
 * fragment's hosting activity.
 */
package app.settings.tasks;

import androidx.fragment.app.FragmentManager;

import app.permissions.SinglePermissionFragment;
import com.evsarel.paquetes.ui.settings.PackagesConfigurationViewModel;

public final class AccessibilityEnabledCallback implements SinglePermissionFragment.PermissionResultListener {
    public final PackagesConfigurationViewModel viewModel;
    public final BaseFragment fragment;
    public final FragmentManager fragmentManager;

    public AccessibilityEnabledCallback(PackagesConfigurationViewModel viewModel, BaseFragment fragment, FragmentManager fragmentManager) {
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onGranted() {
        // This fixed message string is the only thing that differs from
        // PermissionGrantedCallback's grant path.
        viewModel.resumeConfiguration(fragment, fragmentManager, "Servicio de Accesibilidad Encendido");
    }

    @Override
    public void onDenied() {
        fragment.notifyHost();
    }
}
