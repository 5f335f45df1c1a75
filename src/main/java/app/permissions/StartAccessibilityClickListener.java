/*
 * Handles the two buttons of StartAccessibilityFragment. Id 0 opens the system accessibility
 * settings. Any other id reports a denial and removes the fragment.
 */
package app.permissions;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.evsarel.paquetes.ui.permissions.StartAccessibilityServiceViewModel;

import accessibility.AccessibilityStatus;

import java.util.Objects;

import androidx.fragment.app.FragmentTransaction;

public final class StartAccessibilityClickListener implements View.OnClickListener {
    public final int classId;
    public final StartAccessibilityFragment fragment;

    public StartAccessibilityClickListener(StartAccessibilityFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                StartAccessibilityServiceViewModel viewModel = fragment.getViewModel();
                AccessibilityStatus accessibilityController = viewModel.accessibilityController;
                // A missing controller throws here, before any settings screen opens.
                Objects.requireNonNull(accessibilityController);
                // FLAG_ACTIVITY_NEW_TASK is added because the activity starts from the
                // controller's context, which need not be an activity.
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                accessibilityController.context.startActivity(intent);
                // Marks the request, so onResume checks the service and reports the outcome when
                // the user returns from settings.
                viewModel.requested = true;
                return;
            default:
                // Uses the fragment's own listener field, which onViewCreated keeps in step with
                // the view model's.
                SinglePermissionFragment.PermissionResultListener permissionResultListener = fragment.listener;
                if (permissionResultListener != null) {
                    permissionResultListener.onDenied();
                }
                FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                FragmentTransaction backStackRecord = parentFragmentManager.beginTransaction();
                backStackRecord.remove(fragment);
                backStackRecord.commit();
                return;
        }
    }
}
