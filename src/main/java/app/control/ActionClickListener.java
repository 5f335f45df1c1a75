/*
 * Handles a click on the app-control screen in one of two ways chosen by mode: mode 0 goes back,
 * and any other value launches the selected app or shows a short toast when it cannot be opened.
 */
package app.control;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.applications.AppControlActivity;

import app.purchase.App;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final AppControlActivity activity;

    public ActionClickListener(final AppControlActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                final App app = activity.app;
                if (app != null) {
                    // getLaunchIntentForPackage returns null for a package with no launchable
                    // activity, and that case gets the toast; when activity.app is null the click
                    // does nothing.
                    final Intent intent = activity.getPackageManager().getLaunchIntentForPackage(app.packageName);
                    if (intent != null)
                        activity.startActivity(intent);
                    else
                        Toast.makeText(activity, R.string.can_not_open_app, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
