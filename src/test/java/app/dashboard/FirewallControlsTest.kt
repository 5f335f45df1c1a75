/*
 * Robolectric tests of the firewall controls hosted in DashboardControlActivity. They cover the
 * switch refusing to start or asking for VPN permission, the mode choice surviving a reopened
 * screen, and the permission sheet reporting once across a rotation. The screens read the app list
 * from the application's own repository, and setUp empties it. Each test's inserts therefore
 * decide whether any app is blocked. The screen's jobs also wait on Room and DataStore threads, so
 * the helpers idle and sleep in loops rather than idling once.
 */
package app.dashboard

import android.content.Intent
import android.net.VpnService
import android.os.Looper
import app.di.AppComponent
import app.permissions.SinglePermissionFragment
import app.purchase.App
import app.repository.AppRepository
import com.evsarel.paquetes.DatwallApplication
import com.evsarel.paquetes.R
import com.evsarel.paquetes.repositories.models.TrafficType
import com.evsarel.paquetes.ui.dashboard.DashboardControlActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = DatwallApplication::class)
class FirewallControlsTest {
    /**
     * Cast so that generatedComponent() can be reached.
     */
    private val context = RuntimeEnvironment.getApplication() as DatwallApplication
    private lateinit var apps: AppRepository

    @Before
    fun setUp() {
        // the app list the app's component gives the screens, emptied
        apps = (context.generatedComponent() as AppComponent).createAppRepository()
        // Runs on Dispatchers.IO, off the main looper, so Room calls are not made on the main
        // thread.
        runBlocking(Dispatchers.IO) { apps.getAll().forEach { apps.delete(it) } }
    }

    /** Runs the main looper until the condition holds (the jobs also wait on Room and DataStore threads). */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** Lets the jobs started by a screen or a click run for a while. */
    private fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun firewallControls(): FirewallFragment {
        // Each call builds a new activity, so the new screen reads again whatever the previous one
        // stored.
        val activity = Robolectric.buildActivity(DashboardControlActivity::class.java,
            Intent(context, DashboardControlActivity::class.java)
                .putExtra(DashboardControlActivity.EXTRA_CONTROLS_CLASS_NAME, FirewallFragment::class.java.name)).setup().get()
        settle()
        val fragment = activity.supportFragmentManager.fragments.first() as FirewallFragment
        // The switch listens once the stored firewall state has been read.
        idleUntil { ReflectionHelpers.getField<Any?>(fragment.binding.firewall, "mOnCheckedChangeListener") != null }
        return fragment
    }

    /**
     * Apps differ only in name, package, uid and whether access is allowed.
     */
    private fun app(name: String, allowed: Boolean) = App("org.example.$name", 10000 + name.length, name, 1L, allowed, false,
        false, false, false, false, false, TrafficType.International, null, null, null)

    @Test
    fun switchRefusesWithoutBlockedAppsAndAsksForTheVpnPermissionOtherwise() {
        // Only an allowed app exists, so there is nothing to block.
        runBlocking(Dispatchers.IO) { apps.insertApp(app("mail", true)) }
        var fragment = firewallControls()
        val firewall = fragment.binding.firewall
        // The click is refused: the switch stays off, and a toast is expected.
        firewall.performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertFalse(firewall.isChecked)
        assertEquals(context.getString(R.string.error_starting_firewall_for_all_access), ShadowToast.getTextOfLatestToast())

        // A blocked app now exists, so the firewall has something to do.
        runBlocking(Dispatchers.IO) { apps.insertApp(app("game", false)) }
        // A non-null prepare intent means VpnService.prepare reports that the user must still
        // grant the VPN.
        ShadowVpnService.setPrepareResult(Intent(context, VpnService::class.java))
        // A new screen is needed so that the blocked app is read.
        fragment = firewallControls()
        fragment.binding.firewall.performClick()
        // The VPN request is shown as a SinglePermissionFragment in the screen's child manager.
        idleUntil { fragment.childFragmentManager.fragments.any { it is SinglePermissionFragment } }
        assertTrue(fragment.childFragmentManager.fragments.any { it is SinglePermissionFragment })
    }

    @Test
    fun modeWrittenIsTheModeReadBack() {
        var fragment = firewallControls()
        // Dynamic mode is the one checked when no mode has been stored.
        assertTrue(fragment.binding.dynamicMode.isChecked)
        fragment.binding.staticMode.performClick()
        // Lets the mode write finish before the screen is rebuilt.
        settle()

        fragment = firewallControls()
        // The stored mode is read back asynchronously, so the test waits for the switch to follow
        // it.
        idleUntil { fragment.binding.staticMode.isChecked }
        assertTrue(fragment.binding.staticMode.isChecked)
        assertFalse(fragment.binding.dynamicMode.isChecked)
    }

    @Test
    fun permissionSheetReportsItsOneResultAcrossARotation() {
        val results = mutableListOf<String>()
        val controller = Robolectric.buildActivity(DashboardControlActivity::class.java,
            Intent(context, DashboardControlActivity::class.java)
                .putExtra(DashboardControlActivity.EXTRA_CONTROLS_CLASS_NAME, FirewallFragment::class.java.name)).setup()
        // Request code 248; the listener records each callback, so duplicates would show up in the
        // list.
        SinglePermissionFragment.newInstance(248, object : SinglePermissionFragment.PermissionResultListener {
            override fun onDenied() { results += "denied" }
            override fun onGranted() { results += "granted" }
        }).show(controller.get().supportFragmentManager, "sheet")
        settle()
        // Rotation alone must not report any result.
        controller.recreate()
        settle()
        assertEquals(emptyList<String>(), results)
        // the system interrupts the request: empty results
        val sheet = controller.get().supportFragmentManager.findFragmentByTag("sheet") as SinglePermissionFragment
        // Empty arrays stand for an interrupted request, which the sheet treats as a denial.
        sheet.onRequestPermissionsResult(248, arrayOf(), intArrayOf())
        settle()
        // The restored sheet reports to the listener given before the rotation, exactly once.
        assertEquals(listOf("denied"), results)
    }
}
