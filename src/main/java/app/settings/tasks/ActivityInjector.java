/*
 * Injects a settings activity through Hilt once its context becomes available, guarded by the
 * activity's injected flag.
 */
package app.settings.tasks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import com.evsarel.paquetes.ui.settings.SettingsActivity;

public class ActivityInjector implements OnContextAvailableListener {

    public final SettingsBaseActivity activity;

    public ActivityInjector(SettingsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(@NonNull Context context) {
        // Setting the flag first makes repeat callbacks do nothing; the casts require a
        // SettingsInjector component and a SettingsActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((SettingsInjector) activity.generatedComponent()).injectSettingsActivity((SettingsActivity) activity);
        }
    }
}
