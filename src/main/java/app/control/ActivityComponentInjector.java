/*
 * Runs Hilt injection for a HiltAppControlActivity once its context becomes available, passing the
 * activity to its generated component's injectAppControlActivity method.
 */
package app.control;

import android.content.Context;

import com.evsarel.paquetes.ui.applications.AppControlActivity;

public class ActivityComponentInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltAppControlActivity activity;

    public ActivityComponentInjector(HiltAppControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltAppControlActivity hiltActivity = this.activity;
        // The injected flag is set before injecting, so later context callbacks skip injection and
        // it runs at most once.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            ((AppControlActivityInjector) hiltActivity.generatedComponent()).injectAppControlActivity((AppControlActivity) hiltActivity);
        }

    }
}
