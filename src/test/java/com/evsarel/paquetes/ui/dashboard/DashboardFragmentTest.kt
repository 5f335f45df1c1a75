/*
 * Starts the main activity and finds its single dashboard fragment. It checks two actions by the
 * activities they start: the first card opens the control activity for the firewall controls, and
 * the left button dials a USSD code with a call intent. CALL_PHONE is granted first so the dial
 * can go out.
 */
package com.evsarel.paquetes.ui.dashboard

import android.Manifest
import android.content.Intent
import android.os.Looper
import app.dashboard.FirewallFragment
import com.evsarel.paquetes.DatwallApplication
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
class DashboardFragmentTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun cardOpensItsControlsAndUssdButtonDials() {
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the dashboard was attached zero times or several times.
        val dashboard = main.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()

        dashboard.binding!!.firstCard.performClick()
        val controls = shadowOf(context).nextStartedActivity
        assertEquals(DashboardControlActivity::class.java.name, controls.component!!.className)
        assertEquals(FirewallFragment::class.java.name, controls.getStringExtra(DashboardControlActivity.EXTRA_CONTROLS_CLASS_NAME))

        dashboard.binding!!.leftFab.performClick()
        // The dial runs as background work, and thirty idle rounds 10 ms apart let it post the
        // call intent.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        val call = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // The # is percent-encoded as %23 in the tel: URI, so it is decoded before comparing.
        assertEquals("tel:*222#", call.data!!.toString().replace("%23", "#"))
    }
}
