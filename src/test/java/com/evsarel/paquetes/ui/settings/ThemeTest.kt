/*
 * Checks two settings screens. A theme stored through the settings data store must colour a newly
 * started main activity, and the about entry must show the version text.
 */
package com.evsarel.paquetes.ui.settings

import android.os.Looper
import android.util.TypedValue
import android.widget.TextView
import androidx.preference.Preference
import com.evsarel.paquetes.DatwallApplication
import com.evsarel.paquetes.R
import com.evsarel.paquetes.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DatwallApplication::class)
class ThemeTest {
    @Test
    fun themeChosenInTheSettingsColoursTheMainScreen() {
        val context = RuntimeEnvironment.getApplication()
        // Written before the activity is built, so the theme is already stored when the main
        // activity creates itself.
        SettingsActivity.AbstractPreferenceFragment.SettingsDataStore(context).putInt(SettingsActivity.ThemesFragment.THEME_KEY, R.style.AppTheme_Green)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // resolveAttribute with true follows references, so data holds the final colour as an ARGB
        // int.
        val primary = TypedValue().also { main.theme.resolveAttribute(R.attr.colorPrimary, it, true) }
        assertEquals(0xFF2E7D32.toInt(), primary.data)
    }

    @Test
    fun aboutShowsTheAppsVersion() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val root = settings.supportFragmentManager.findFragmentById(R.id.settings_container) as SettingsActivity.AbstractPreferenceFragment
        // Clicking the preference opens the about view, and idling the looper lets it appear
        // before the text is read.
        root.findPreference<Preference>("about")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // about_version is a format string, filled here with "1.0".
        assertEquals(settings.getString(R.string.about_version, "1.0"), settings.findViewById<TextView>(R.id.about_version)!!.text.toString())
    }
}
