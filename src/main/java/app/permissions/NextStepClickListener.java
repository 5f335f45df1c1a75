package app.permissions;

import android.view.View;

/**
 * The skip button of an optional permission step: both classId values advance the owner's activity
 * to its next step.
 */
public final class NextStepClickListener implements View.OnClickListener {
    public final int classId;
    public final PermissionStepperAdapter owner;

    public NextStepClickListener(PermissionStepperAdapter adapter, int classId) {
        this.classId = classId;
        this.owner = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                owner.activity.goToNextStep();
                return;
            default:
                owner.activity.goToNextStep();
                return;
        }
    }
}
