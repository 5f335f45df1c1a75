/*
 * Keeps the settings activity's title in step with its fragment back stack, running each time that
 * stack changes.
 */
package app.settings.tasks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.settings.SettingsActivity;

import java.util.List;

public final class BackStackTitleListener implements FragmentManager.OnBackStackChangedListener {
    public final SettingsActivity activity;

    public BackStackTitleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the settings title on an empty back stack, else the title of the top fragment.
     */
    @Override
    public final void onBackStackChanged() {
        SettingsActivity activity = this.activity;

        int entryCount = activity.getSupportFragmentManager().getBackStackEntryCount();
        // With no back stack entries, the fixed settings title is set.
        if (entryCount == 0) {
            activity.setTitle(R.string.title_activity_settings);
        } else {
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            // The last entry of getFragments is treated as the top fragment; if it is not a
            // TitleProvider, the current title stays as it was.
            Fragment fragment = fragments.get(fragments.size() - 1);
            if (fragment instanceof SettingsActivity.TitleProvider) {
                String title = ((SettingsActivity.TitleProvider) fragment).title();
                activity.setTitle(title);
            }
        }
    }
}
