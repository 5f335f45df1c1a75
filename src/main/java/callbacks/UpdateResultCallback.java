/*
 * Ignores the result code and asks the installer directly whether the app may now request
 * installs. When it may, it calls the view model's isInstallAllowed; otherwise it does nothing.
 */
package callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import update.UpdateFragment;

/**
 * Back from the unknown-sources settings: installs when the app may now do so.
 */
public final class UpdateResultCallback implements ActivityResultCallback<ActivityResult> {
    public final UpdateFragment fragment;

    public UpdateResultCallback(UpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (fragment.getViewModel().installer.canRequestInstalls()) {
            fragment.getViewModel().isInstallAllowed();
        }
    }
}
