/*
 * Shows a bottom sheet that sends the user to the accessibility settings and reports whether the
 * service was turned on. The listener is kept both in a field and in a fragment-scoped view model,
 * and onViewCreated syncs the two. After the settings button sets requested, the next onResume
 * checks the service, notifies the listener and removes the sheet.
 */
package app.permissions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.permissions.StartAccessibilityServiceViewModel;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentTransaction;

public final class StartAccessibilityFragment extends StartAccessibilityBottomSheetBase {
    /**
     * Public and mutable. If it is null when the view is created, onViewCreated fills it from the
     * view model.
     */
    public SinglePermissionFragment.PermissionResultListener listener;
    public final Lazy<StartAccessibilityServiceViewModel> viewModel;

    public StartAccessibilityFragment() {
        StartAccessibilityOwnerProvider ownerProvider = new StartAccessibilityOwnerProvider(this);

        // The view model lives in this fragment's own store through the owner and store providers.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StartAccessibilityServiceViewModel.class), new StartAccessibilityStoreProvider(ownerProvider), null);
    }

    public final StartAccessibilityServiceViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        StartAccessibilityServiceViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        boolean close = false;
        // Without a pending request, as on the first resume, nothing is reported and the sheet
        // stays.
        if (viewModel.requested) {
            boolean granted = false;
            // Granted only when the service is both enabled and running. For example, a service
            // that is enabled but not running is reported as a denial.
            if (viewModel.accessibilityController.isEnabled() && viewModel.accessibilityController.isRunning()) {
                granted = true;
            }
            SinglePermissionFragment.PermissionResultListener permissionResultListener = viewModel.listener;
            if (granted) {
                if (permissionResultListener != null) {
                    permissionResultListener.onGranted();
                }
            } else if (permissionResultListener != null) {
                permissionResultListener.onDenied();
            }
            close = true;
        }
        if (close) {
            FragmentManager parentFragmentManager = getParentFragmentManager();
            FragmentTransaction backStackRecord = parentFragmentManager.beginTransaction();
            backStackRecord.remove(this);
            backStackRecord.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_start_accessibility_service, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // A listener in the field takes priority and is stored in the view model for recreation.
        // Otherwise a recreated fragment restores the listener from the view model.
        if (this.listener != null) {
            StartAccessibilityServiceViewModel viewModel = getViewModel();
            SinglePermissionFragment.PermissionResultListener permissionResultListener = this.listener;
            Objects.requireNonNull(viewModel);
            if (permissionResultListener != null) {
                viewModel.listener = permissionResultListener;
            }
        } else {
            this.listener = getViewModel().listener;
        }
        ((Button) view.findViewById(R.id.btn_open_settings)).setOnClickListener(new StartAccessibilityClickListener(this, 0));
        ((Button) view.findViewById(R.id.btn_jump)).setOnClickListener(new StartAccessibilityClickListener(this, 1));
    }
}
