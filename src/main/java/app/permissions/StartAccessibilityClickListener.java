package app.permissions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.evsarel.paquetes.ui.permissions.StartAccessibilityServiceViewModel;

import accessibility.AccessibilityStatus;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentTransaction;

/**
 * Listener for both accessibility sheet buttons: classId 0 opens accessibility settings, any other
 * value skips.
 */
public final class StartAccessibilityClickListener implements View.OnClickListener {
    public final int classId;
    public final StartAccessibilityFragment fragment;

    public StartAccessibilityClickListener(StartAccessibilityFragment notificationAccessFragment, int i) {
        this.classId = i;
        this.fragment = notificationAccessFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                StartAccessibilityFragment notificationAccessFragment = this.fragment;
                StartAccessibilityFragment.Factory factory = StartAccessibilityFragment.factory;
                Intrinsics.checkNotNullParameter(notificationAccessFragment, "this$0");
                StartAccessibilityServiceViewModel viewModel = notificationAccessFragment.getViewModel();
                AccessibilityStatus accessibilityController = viewModel.accessibilityController;
                Objects.requireNonNull(accessibilityController);
                // The check message below names the added flag as FLAG_ACTIVITY_NEW_TASK.
                Intent addFlags = new Intent("android.settings.ACCESSIBILITY_SETTINGS").addFlags(268435456);
                Intrinsics.checkNotNullExpressionValue(addFlags, "Intent(Settings.ACTION_A\u2026t.FLAG_ACTIVITY_NEW_TASK)");
                ((Context) accessibilityController.context).startActivity(addFlags);
                // Marks the request, so the next onResume after returning from settings checks the
                // service and closes the sheet.
                viewModel.requested = true;
                return;
            default:
                StartAccessibilityFragment notificationAccessFragment2 = this.fragment;
                StartAccessibilityFragment.Factory factory2 = StartAccessibilityFragment.factory;
                Intrinsics.checkNotNullParameter(notificationAccessFragment2, "this$0");
                // Skipping reports a denial to the listener the fragment took in onViewCreated.
                // The view model's requested flag stays false.
                SinglePermissionFragment.PermissionResultListener permissionResultListener = notificationAccessFragment2.listener;
                if (permissionResultListener != null) {
                    permissionResultListener.onDenied();
                }
                FragmentManager parentFragmentManager = notificationAccessFragment2.getParentFragmentManager();
                FragmentTransaction backStackRecord = parentFragmentManager.beginTransaction();
                backStackRecord.remove(notificationAccessFragment2);
                backStackRecord.commit();
                return;
        }
    }
}
