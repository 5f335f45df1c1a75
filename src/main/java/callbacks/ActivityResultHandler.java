/*
 * Ignores the result itself, so any return from the panel has the same effect. It launches a
 * coroutine in the fragment, which acts as its own CoroutineScope, to run whileWifiIsNotEnabled.
 * The new Job is stored in fragment.job, replacing the reference held before.
 */
package callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import activation.async.ApplicationStatusFragment;
import activation.async.WaitWifiEnabledKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Back from the Wi-Fi panel: waits, in the fragment's scope, until Wi-Fi is on and then retries
 * the licence check.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final ApplicationStatusFragment fragment;

    public ActivityResultHandler(ApplicationStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        fragment.job = BuildersKt.launch(fragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> WaitWifiEnabledKt.whileWifiIsNotEnabled(fragment, continuation));
    }
}
