/*
 * Routes a preference click on the history screen to one of three static handlers of the history
 * fragment, picked by the action id, and returns that handler's result as the click result.
 */
package app.settings.tasks;

import androidx.preference.Preference;

import com.evsarel.paquetes.ui.settings.SettingsActivity;

public final class HistoryPreferenceListener implements Preference.OnPreferenceClickListener {
    public final int actionId;
    public final SettingsActivity.HistoryFragment fragment;

    public HistoryPreferenceListener(SettingsActivity.HistoryFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Ids 0 and 1 pick the history and icon clearing handlers; any other id falls through to
        // onDeviceIdClick.
        switch (actionId) {
            case 0:
                return SettingsActivity.HistoryFragment.onClearHistoryClick(this.fragment, preference);
            case 1:
                return SettingsActivity.HistoryFragment.onClearIconsClick(this.fragment, preference);
        }
        return SettingsActivity.HistoryFragment.onDeviceIdClick(this.fragment, preference);
    }
}
