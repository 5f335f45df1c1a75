/*
 * Hosts the settings pages in one container. The root preference page opens the other pages on a
 * back stack, and Up pops them until the root, where it ends the activity. Every page reads and
 * writes the app's settings DataStore through SettingsDataStore: the preference pages install it
 * as their store, and the custom pages call it directly. The stored colour theme is applied in
 * onCreate before any view exists, which is why changing it recreates the activity. Clicks on page
 * items reach static companion handlers through listener objects that carry the fragment.
 */
package com.evsarel.paquetes.ui.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationCompat
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceDataStore
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import activation.async.ApplicationStatusFragment
import app.di.DataStoresKt
import app.di.PreferenceKeys
import app.events.EventsFragment
import app.settings.tasks.AboutClickListener
import app.settings.tasks.BackStackTitleListener
import app.settings.tasks.ClearHistoryTask
import app.settings.tasks.ClearIconCacheTask
import app.settings.tasks.GetIdentifierDeviceTask
import app.settings.tasks.HistoryPreferenceListener
import app.settings.tasks.RadioCheckedListener
import app.settings.tasks.SettingsBaseActivity
import app.settings.tasks.SimSlotSettingsFragment
import app.settings.tasks.SimCardFragment
import app.settings.tasks.ThemeAdapter
import app.ui.TrafficNotification
import com.evsarel.paquetes.R
import com.evsarel.paquetes.ui.FragmentContainerActivity
import helpers.FileShareHelper
import helpers.UiHelper
import kotlin.jvm.internal.Ref
import preview.StylePreview
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Settings: themes and night mode, SIM defaults, packages configuration, history and icon cache,
 * device id, event log and about.
 */
class SettingsActivity : SettingsBaseActivity(R.layout.activity_settings) {

    /** Title shown in the action bar while the fragment is on top. */
    interface TitleProvider {
        fun title(): String
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, because a theme has to be set before the activity
        // inflates any view. It reads the stored style on every creation, including after
        // recreate().
        ThemesFragment.apply(this)
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportFragmentManager.addOnBackStackChangedListener(BackStackTitleListener(this))
        // On a restore the fragment manager brings back the pages itself, so adding the root again
        // would stack a second copy over it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settings_container, AbstractPreferenceFragment()).commit()
            setTitle(R.string.title_activity_settings)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // With an empty back stack nothing is popped, so Up on the root page closes the activity.
        // Either way the navigation is reported as handled.
        if (!supportFragmentManager.popBackStackImmediate()) finish()
        return true
    }

    /** Shows a settings page on top of the current one. */
    fun open(fragment: Fragment) {
        // Replacing while adding to the back stack lets Up and Back return to the page that was
        // shown before.
        supportFragmentManager.beginTransaction().replace(R.id.settings_container, fragment).addToBackStack(null).commit()
    }

    /** The root settings page; the pages below extend it to share its store. */
    open class AbstractPreferenceFragment : PreferenceFragmentCompat(), TitleProvider {
        /**
         * Subclasses override this to inflate their own XML while keeping the store and the click
         * routing of this class.
         */
        open val preferences = R.xml.root_preferences

        override fun title(): String = getString(R.string.title_activity_settings)

        /**
         * Builds a new wrapper on every call; the wrapper keeps no state besides the store it
         * reads.
         */
        fun getPreferenceDataStore() = SettingsDataStore(requireContext())

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Set before inflating, so each preference reads its initial value from the DataStore,
            // and saves to it, instead of SharedPreferences.
            preferenceManager.preferenceDataStore = getPreferenceDataStore()
            setPreferencesFromResource(preferences, rootKey)
        }

        override fun onPreferenceTreeClick(preference: Preference): Boolean {
            val activity = requireActivity() as SettingsActivity
            // Known keys open a page on the back stack, a separate activity or a dialog; any other
            // key goes to the default handling.
            when (preference.key) {
                "themes" -> activity.open(ThemesFragment())
                "notification_style" -> activity.open(NotificationStyleFragment())
                "history" -> activity.open(HistoryFragment())
                "about" -> activity.open(AboutFragment())
                "sims" -> activity.open(SimSlotSettingsFragment())
                "packages" -> startActivity(Intent(activity, FragmentContainerActivity::class.java)
                    .putExtra("com.evsarel.paquetes.extra.FRAGMENT", SimCardFragment::class.java.name))
                "events" -> EventsFragment().show(childFragmentManager, null)
                else -> return super.onPreferenceTreeClick(preference)
            }
            // Returning true marks the click as consumed, so the default handling does not run as
            // well.
            return true
        }

        /** The preferences of these pages kept in the app's settings store. */
        class SettingsDataStore(context: Context) : PreferenceDataStore() {
            private val store = DataStoresKt.getSettingsDataStore(context)

            /**
             * Blocks the calling thread until the edit is written, so a following get sees the new
             * value.
             */
            private fun <T> put(key: Preferences.Key<T>, value: T) = runBlocking { store.edit { it[key] = value } }

            /**
             * Blocks until the current snapshot arrives and reads one key from it. The result is
             * null when the key has never been stored.
             */
            private fun <T> get(key: Preferences.Key<T>): T? = runBlocking { store.data.first()[key] }

            override fun putInt(key: String, value: Int) {
                put(intPreferencesKey(key), value)
            }
            /**
             * An absent key yields defValue. For example, NIGHT_MODE read with -1 returns -1 until
             * a mode is saved.
             */
            override fun getInt(key: String, defValue: Int) = get(intPreferencesKey(key)) ?: defValue
            override fun putBoolean(key: String, value: Boolean) {
                put(booleanPreferencesKey(key), value)
            }
            override fun getBoolean(key: String, defValue: Boolean) = get(booleanPreferencesKey(key)) ?: defValue
            override fun putString(key: String, value: String?) {
                // A null value is dropped rather than stored, so any previous string stays in
                // place.
                if (value != null) put(stringPreferencesKey(key), value)
            }
            override fun getString(key: String, defValue: String?) = get(stringPreferencesKey(key)) ?: defValue
        }
    }

    /** Base of the settings pages made of preferences. */
    abstract class FragmentBase : AbstractPreferenceFragment()

    /** Clears the purchase history and the icon cache; shows the device id. */
    class HistoryFragment : HiltSettingsHistoryFragment() {
        /**
         * Scoped to this fragment, so all three handlers below work on one instance while the page
         * lives.
         */
        val viewModel: SettingsViewModel by viewModels()

        override val preferences = R.xml.history_preferences

        override fun title(): String = getString(R.string.settings_history)

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // The parent installs the store and inflates history_preferences first, so the lookups
            // below find their items. A missing key is skipped by the safe call.
            super.onCreatePreferences(savedInstanceState, rootKey)
            findPreference<Preference>("clear_history")?.onPreferenceClickListener = HistoryPreferenceListener(this, 0)
            findPreference<Preference>("clear_icons")?.onPreferenceClickListener = HistoryPreferenceListener(this, 1)
            findPreference<Preference>("device_id")?.onPreferenceClickListener = HistoryPreferenceListener(this, 2)
        }

        companion object {
            @JvmStatic
            fun onClearHistoryClick(fragment: HistoryFragment, preference: Preference): Boolean {
                // Launched in the fragment's lifecycle scope, so the work stops if the page is
                // destroyed. The toast appears only after the task has returned.
                fragment.lifecycleScope.launch {
                    ClearHistoryTask(fragment.viewModel)()
                    Toast.makeText(fragment.requireContext(), R.string.history_cleared, Toast.LENGTH_SHORT).show()
                }
                return true
            }

            @JvmStatic
            fun onClearIconsClick(fragment: HistoryFragment, preference: Preference): Boolean {
                fragment.lifecycleScope.launch {
                    ClearIconCacheTask(fragment.viewModel)()
                    Toast.makeText(fragment.requireContext(), R.string.icons_cleared, Toast.LENGTH_SHORT).show()
                }
                return true
            }

            /** Shows the device id and copies it. */
            @JvmStatic
            fun onDeviceIdClick(fragment: HistoryFragment, preference: Preference): Boolean {
                // The task hands the id to the callback, which shows either the id or a fallback
                // text as the summary.
                fragment.lifecycleScope.launch {
                    GetIdentifierDeviceTask({ id ->
                        preference.summary = id ?: fragment.getString(R.string.device_id_unknown)
                        // Only a real id is copied; when there is none, the clipboard is left
                        // untouched.
                        if (id != null) {
                            val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clipboard.setPrimaryClip(ClipData.newPlainText("device_id", id))
                        }
                    }, fragment.viewModel)()
                }
                return true
            }
        }
    }

    /** Night mode and colour theme. */
    class ThemesFragment : Fragment(R.layout.fragment_themes), TitleProvider {
        override fun title(): String = getString(R.string.settings_themes)

        fun getPreferenceDataStore() = AbstractPreferenceFragment.SettingsDataStore(requireContext())

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val store = getPreferenceDataStore()
            // A mutable holder given to the radio listener, so this method and the listener share
            // one value rather than separate copies.
            val mode = Ref.IntRef()
            // -1 matches neither MODE_NIGHT_NO nor MODE_NIGHT_YES, so with nothing stored the
            // system button is checked.
            mode.element = store.getInt(PreferenceKeys.NIGHT_MODE.name, -1)
            val group = view.findViewById<RadioGroup>(R.id.theme_group)
            group.check(
                when (mode.element) {
                    AppCompatDelegate.MODE_NIGHT_NO -> R.id.theme_light
                    AppCompatDelegate.MODE_NIGHT_YES -> R.id.theme_dark
                    else -> R.id.theme_system
                }
            )
            // Attached after the initial check, because check() on a group that already has a
            // listener would report that first selection as a user change.
            group.setOnCheckedChangeListener(RadioCheckedListener(mode, this))
            // The list is given the stored style, or AppTheme when none has been saved.
            val adapter = ThemeAdapter(UiHelper(requireContext()), store.getInt(THEME_KEY, R.style.AppTheme))
            // Saving and then recreating makes onCreate run ThemesFragment.apply again, which now
            // finds the new style.
            adapter.onThemeSelected = { theme ->
                store.putInt(THEME_KEY, theme)
                requireActivity().recreate()
            }
            view.findViewById<RecyclerView>(R.id.theme_list).adapter = adapter
        }

        companion object {
            /** Style of the colour theme. */
            const val THEME_KEY = "app_theme"

            /** Puts the chosen colour theme on an activity, before its views are made. */
            @JvmStatic
            fun apply(activity: android.app.Activity) {
                // 0 is the default and means no style has been stored.
                val theme = AbstractPreferenceFragment.SettingsDataStore(activity).getInt(THEME_KEY, 0)
                // Both 0 and any stored value outside UiHelper.THEMES leave the activity's own
                // theme in place.
                if (theme != 0 && theme in UiHelper.THEMES) activity.setTheme(theme)
            }
        }
    }

    /** The builder of the traffic notification. */
    class NotificationStyleFragment : Fragment(R.layout.fragment_notification_style), TitleProvider {
        override fun title(): String = getString(R.string.settings_notification_style)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // Each entry becomes one radio button. The stored class name selects both the checked
            // button and the preview.
            val classes = arrayOf<Class<*>>(NotificationCompat.Builder::class.java)
            val current = AbstractPreferenceFragment.SettingsDataStore(requireContext())
                .getString(PreferenceKeys.NOTIFICATION_CLASS.name, TrafficNotification.DEFAULT_NOTIFICATION_IMPL)
            val group = view.findViewById<RadioGroup>(R.id.style_group)
            val preview = view.findViewById<StylePreview>(R.id.style_preview)
            // Buttons are added in array order, which onStyleChecked relies on to map a button
            // back to its class.
            for (builderClass in classes) {
                val button = RadioButton(requireContext())
                // A generated id lets group.check and findViewById work for buttons created in
                // code.
                button.id = View.generateViewId()
                button.text = builderClass.simpleName
                group.addView(button)
                if (builderClass.name == current) group.check(button.id)
            }
            // When the stored name matches no class, the first class is previewed and no button is
            // checked.
            preview.show(classes.firstOrNull { it.name == current } ?: classes[0])
            group.setOnCheckedChangeListener(RadioCheckedListener(classes, preview))
        }

        companion object {
            /** Stores the builder of the checked button and shows it. */
            @JvmStatic
            fun onStyleChecked(classes: Array<Class<*>>, preview: StylePreview, group: RadioGroup, checkedId: Int) {
                // A button's position in the group is its index in classes; for example, the first
                // button added maps to classes[0].
                val builderClass = classes[group.indexOfChild(group.findViewById(checkedId))]
                // Stored as the fully qualified name, the same form that is compared when the page
                // is built.
                AbstractPreferenceFragment.SettingsDataStore(group.context).putString(PreferenceKeys.NOTIFICATION_CLASS.name, builderClass.name)
                preview.show(builderClass)
            }
        }
    }

    /** Version, sharing, contact and licence. */
    class AboutFragment : HiltAboutFragment(R.layout.fragment_about), TitleProvider {
        override fun title(): String = getString(R.string.settings_about)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // Flags 0 asks only for the basic package info, which is enough to read versionName.
            val info = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            view.findViewById<TextView>(R.id.about_version).text = getString(R.string.about_version, info.versionName)
            // All three buttons use the same listener type; the number passed tells them apart.
            view.findViewById<View>(R.id.btn_share).setOnClickListener(AboutClickListener(this, 0))
            view.findViewById<View>(R.id.btn_contact).setOnClickListener(AboutClickListener(this, 1))
            view.findViewById<View>(R.id.btn_licence).setOnClickListener(AboutClickListener(this, 2))
        }

        companion object {
            @JvmStatic
            fun onShareClick(fragment: AboutFragment, view: View) {
                // A plain-text share whose message embeds the app name.
                val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.about_share_text, fragment.getString(R.string.app_name)))
                // A null title leaves the wording of the chooser to the system.
                fragment.startActivity(Intent.createChooser(intent, null))
            }

            @JvmStatic
            fun onContactClick(fragment: AboutFragment, view: View) {
                FileShareHelper(fragment.requireContext()).sendEmail("reports@mail.example", fragment.getString(R.string.app_name), "", "")
            }

            @JvmStatic
            fun onLicenceClick(fragment: AboutFragment, view: View) {
                // Opens ApplicationStatusFragment in the shared container activity, using the same
                // extra as the packages entry of the root page.
                fragment.startActivity(Intent(fragment.requireContext(), FragmentContainerActivity::class.java)
                    .putExtra("com.evsarel.paquetes.extra.FRAGMENT", ApplicationStatusFragment::class.java.name))
            }
        }
    }
}
