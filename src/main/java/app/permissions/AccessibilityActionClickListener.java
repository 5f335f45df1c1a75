package app.permissions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both classId values do the same thing: advance the owner's context to its next step.
 */
public final class AccessibilityActionClickListener implements View.OnClickListener {
    public final int classId;
    public final PermissionManager owner;

    public AccessibilityActionClickListener(PermissionManager permissionManager, int i) {
        this.classId = i;
        this.owner = permissionManager;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                PermissionManager permissionManager = this.owner;
                Intrinsics.checkNotNullParameter(permissionManager, "this$0");
                permissionManager.context.goToNextStep();
                return;
            default:
                PermissionManager permissionManager2 = this.owner;
                Intrinsics.checkNotNullParameter(permissionManager2, "this$0");
                permissionManager2.context.goToNextStep();
                return;
        }
    }
}
