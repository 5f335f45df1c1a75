/*
 * Records a switch toggle on the selected app: mode 0 stores the checked state as dataAllowed, and
 * any other mode stores it as hidden; both mark the activity as changed.
 */
package app.control;

import android.widget.CompoundButton;

import com.evsarel.paquetes.ui.applications.AppControlActivity;

import app.purchase.App;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final AppControlActivity activity;

    public SwitchCheckListener(final AppControlActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean enabled) {
        switch (mode) {
            case 0: {
                final App app = activity.app;
                if (app != null) {
                    app.dataAllowed = enabled;
                }
                // The changed flag is set even when app is null, so a change is flagged without
                // any app being updated.
                activity.changed = true;
                break;
            }
            default: {
                final App app = activity.app;
                if (app != null) {
                    app.hidden = enabled;
                }
                activity.changed = true;
                break;
            }
        }
    }
}
