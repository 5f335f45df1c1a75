/*
 * Builds the drawer and, on first creation, shows the dashboard and handles any request to open
 * the update sheet; intents that reach the running activity go through onNewIntent with the same
 * check. Each drawer choice replaces the single section in main_container, except settings, which
 * starts its own activity.
 */
package com.evsarel.paquetes.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.ui.ActivityInjector
import app.ui.HiltActivity
import app.ui.ToolbarHost
import com.evsarel.paquetes.R
import com.evsarel.paquetes.ui.applications.ApplicationsFragment
import com.evsarel.paquetes.ui.dashboard.DashboardFragment
import com.evsarel.paquetes.ui.history.HistoryFragment
import com.evsarel.paquetes.ui.packages.PackagesFragment
import com.evsarel.paquetes.ui.resume.ResumeFragment
import com.evsarel.paquetes.ui.settings.SettingsActivity
import com.evsarel.paquetes.ui.usage.UsageFragment
import com.google.android.material.navigation.NavigationView
import update.UpdateFragment

/**
 * The main screen: hosts one section at a time, chosen in the navigation drawer. Each section
 * hands over its toolbar (ToolbarHost), which then opens the drawer.
 */
class MainActivity : HiltActivity(R.layout.activity_main), ToolbarHost {
    private lateinit var drawer: DrawerLayout

    override fun inject(injector: ActivityInjector) = injector.injectMainActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        drawer = findViewById(R.id.drawer_layout)
        val navigation = findViewById<NavigationView>(R.id.navigation)
        navigation.setNavigationItemSelectedListener { item -> onSectionSelected(item) }
        // After recreation the fragment manager restores the shown section, so this runs only on
        // first creation.
        if (savedInstanceState == null) {
            navigation.setCheckedItem(R.id.section_dashboard)
            showSection(DashboardFragment())
            openRequestedFragment(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openRequestedFragment(intent)
    }

    override fun setToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        // Each section calls this with its toolbar; syncState sets the drawer icon to the drawer's
        // current state.
        ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close).syncState()
    }

    private fun onSectionSelected(item: MenuItem): Boolean {
        // The drawer closes for every choice, settings included.
        drawer.closeDrawer(GravityCompat.START)
        when (item.itemId) {
            R.id.section_dashboard -> showSection(DashboardFragment())
            R.id.section_resume -> showSection(ResumeFragment())
            R.id.section_packages -> showSection(PackagesFragment())
            R.id.section_history -> showSection(HistoryFragment())
            R.id.section_usage -> showSection(UsageFragment())
            R.id.section_applications -> showSection(ApplicationsFragment())
            R.id.section_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                // Returning false leaves the checked item on the current section, since settings
                // opens on top.
                return false
            }
        }
        // Returning true checks the chosen item; an unknown id also returns true without changing
        // the section.
        return true
    }

    private fun showSection(fragment: Fragment) {
        // There is no back stack, so back leaves the activity instead of returning to the last
        // section.
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).commit()
    }

    /** The update notification and the download receiver ask for the update sheet. */
    private fun openRequestedFragment(intent: Intent?) {
        // Both the action and the extra must match; other intents are ignored.
        if (intent?.action == ACTION_OPEN_FRAGMENT && intent.getStringExtra(EXTRA_FRAGMENT) == FRAGMENT_UPDATE_DIALOG) {
            UpdateFragment().show(supportFragmentManager, FRAGMENT_UPDATE_DIALOG)
        }
    }

    companion object {
        const val ACTION_OPEN_FRAGMENT = "action_open_fragment"
        const val EXTRA_FRAGMENT = "extra_fragment"
        const val FRAGMENT_UPDATE_DIALOG = "fragment_update_dialog"
    }
}
