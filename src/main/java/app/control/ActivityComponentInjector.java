package app.control;

import android.content.Context;

import com.evsarel.paquetes.ui.applications.AppControlActivity;

/**
 * Injects the activity once, when its context first becomes available.
 */
public class ActivityComponentInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltBaseActivity activity;

    public ActivityComponentInjector(HiltBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltBaseActivity hiltBaseActivity = this.activity;
        // The flag makes repeated callbacks a no-op. The cast requires the activity to be an
        // AppControlActivity.
        if (!hiltBaseActivity.injected) {
            hiltBaseActivity.injected = true;
            ((ActivityCallback) hiltBaseActivity.generatedComponent()).onActivityReady((AppControlActivity) hiltBaseActivity);
        }

    }
}
