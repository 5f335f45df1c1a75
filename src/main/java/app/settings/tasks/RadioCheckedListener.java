/*
 * One radio group listener with two behaviours, chosen by kind. Kind 1 turns a theme choice into
 * an AppCompat night mode, then stores and applies it. Kind 0 forwards the choice to the
 * notification style handler, together with the style classes and preview. The untyped first and
 * second fields hold whichever pair the chosen constructor received, and onCheckedChanged casts
 * them back according to kind.
 */
package app.settings.tasks;

import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import app.di.PreferenceKeys;
import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.settings.SettingsActivity;

import kotlin.jvm.internal.Ref;
import preview.StylePreview;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public RadioCheckedListener(Ref.IntRef themeMode, SettingsActivity.ThemesFragment fragment) {
        kind = 1;
        this.first = themeMode;
        this.second = fragment;
    }

    public RadioCheckedListener(Class<?>[] styleClasses, StylePreview stylePreview) {
        kind = 0;
        this.first = styleClasses;
        this.second = stylePreview;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
        switch (kind) {
            case 1:
                Ref.IntRef themeMode = (Ref.IntRef) first;
                SettingsActivity.ThemesFragment fragment = (SettingsActivity.ThemesFragment) second;
                int nightMode;
                // The light id maps to MODE_NIGHT_NO and the dark id to MODE_NIGHT_YES; every
                // other id maps to MODE_NIGHT_FOLLOW_SYSTEM.
                switch (selectedId) {
                    case R.id.theme_light:
                        nightMode = AppCompatDelegate.MODE_NIGHT_NO;
                        break;
                    case R.id.theme_dark:
                        nightMode = AppCompatDelegate.MODE_NIGHT_YES;
                        break;
                    default:
                        nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                        break;
                }
                // The shared IntRef is updated so its creator sees the new mode; the mode is then
                // saved under the night mode key before being applied as the default for the whole
                // app.
                themeMode.element = nightMode;
                SettingsActivity.AbstractPreferenceFragment.SettingsDataStore preferenceDataStore = fragment.getPreferenceDataStore();
                preferenceDataStore.putInt(PreferenceKeys.NIGHT_MODE.getName(), nightMode);
                AppCompatDelegate.setDefaultNightMode(themeMode.element);
                return;
            default:
                SettingsActivity.NotificationStyleFragment.onStyleChecked((Class<?>[]) first, (StylePreview) second, radioGroup, selectedId);
                return;
        }

    }
}
