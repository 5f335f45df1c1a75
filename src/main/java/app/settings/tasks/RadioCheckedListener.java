package app.settings.tasks;

import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import app.di.PreferenceKeys;
import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.settings.SettingsActivity;

import kotlin.jvm.internal.Ref;
import preview.StylePreview;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * kind picks the branch in onCheckedChanged: 1 for the theme group, 0 for notification styles.
     * first and second are cast to match.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public RadioCheckedListener(Ref.IntRef s, SettingsActivity.ThemesFragment fragment) {
        kind = 1;
        this.first = s;
        this.second = fragment;
    }

    public RadioCheckedListener(Class<?>[] classesMap, StylePreview navController) {
        kind = 0;
        this.first = classesMap;
        this.second = navController;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
        switch (kind) {
            case 1:
                Ref.IntRef s = (Ref.IntRef) first;
                SettingsActivity.ThemesFragment fragment = (SettingsActivity.ThemesFragment) second;
                int selectedIndex;
                switch (selectedId) {
                    // 1 and 2 are AppCompatDelegate's MODE_NIGHT_NO and MODE_NIGHT_YES. Any other
                    // id gives -1, MODE_NIGHT_FOLLOW_SYSTEM.
                    case R.id.theme_light:
                        selectedIndex = 1;
                        break;
                    case R.id.theme_dark:
                        selectedIndex = 2;
                        break;
                    default:
                        selectedIndex = -1;
                        break;
                }
                // The shared IntRef is updated first so the caller sees the new mode; the same
                // value is then stored and applied.
                s.element = selectedIndex;
                SettingsActivity.AbstractPreferenceFragment.SettingsDataStore preferenceDataStore = fragment.getPreferenceDataStore();
                preferenceDataStore.putInt(PreferenceKeys.NIGHT_MODE.getName(), selectedIndex);
                AppCompatDelegate.setDefaultNightMode(s.element);
                return;
            default:
                SettingsActivity.NotificationStyleFragment.onStyleChecked((Class<?>[]) first, (StylePreview) second, radioGroup, selectedId);
                return;
        }

    }
}
