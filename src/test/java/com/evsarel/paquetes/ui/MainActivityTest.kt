/*
 * Starts the main activity with an intent asking for the update sheet. It checks that the sheet is
 * attached, and that choosing the resume section in the drawer puts ResumeFragment in the main
 * container. A local server that refuses licence requests is named through a system property, so
 * network calls made during start-up reach it, and use closes the server when the test ends.
 */
package com.evsarel.paquetes.ui

import android.content.Intent
import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evsarel.paquetes.R
import com.evsarel.paquetes.ui.resume.ResumeFragment
import com.google.android.material.navigation.NavigationView
import app.interceptor.HeaderInterceptor
import licenceserver.RefusingLicenceServer
import managers.networkStatsService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import update.UpdateFragment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun updateIntentOpensTheUpdateSheetAndTheDrawerShowsTheChosenSection(): Unit = RefusingLicenceServer().use { server ->
        System.setProperty(HeaderInterceptor.SERVER_PROPERTY, server.url())
        networkStatsService()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setAction(MainActivity.ACTION_OPEN_FRAGMENT).putExtra(MainActivity.EXTRA_FRAGMENT, MainActivity.FRAGMENT_UPDATE_DIALOG)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent)
        val main = controller.get()
        val opened = mutableListOf<Fragment>()
        // Registered before setup so that fragments attached during onCreate are recorded. The
        // update sheet closes itself when there is no update, so only this history can show that
        // it opened.
        main.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) { opened += f }
        }, false)
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()
        // the update sheet opens (with no update to offer it closes itself)
        assertTrue(opened.any { it is UpdateFragment })

        // Drives the drawer menu item directly, without opening the drawer.
        main.findViewById<NavigationView>(R.id.navigation).menu.performIdentifierAction(R.id.section_resume, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_container) is ResumeFragment)
        // Clears the property so later tests do not pick up this server's address.
        System.clearProperty(HeaderInterceptor.SERVER_PROPERTY)
    }
}
