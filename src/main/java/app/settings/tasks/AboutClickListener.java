/*
 * Routes a click on the about screen to one of three static handlers of the about fragment, picked
 * by the action id fixed at construction.
 */
package app.settings.tasks;

import android.view.View;

import com.evsarel.paquetes.ui.settings.SettingsActivity;

public final class AboutClickListener implements View.OnClickListener {
    public final int actionId;
    public final SettingsActivity.AboutFragment fragment;

    public AboutClickListener(SettingsActivity.AboutFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 calls onShareClick and 1 calls onContactClick; any other id, negative ones
        // included, reaches onLicenceClick.
        switch (actionId) {
            case 0:
                SettingsActivity.AboutFragment.onShareClick(this.fragment, view);
                return;
            case 1:
                SettingsActivity.AboutFragment.onContactClick(this.fragment, view);
                return;
            default:
                SettingsActivity.AboutFragment.onLicenceClick(this.fragment, view);
                return;
        }
    }
}
