/*
 * Checks the automatic packages configuration on a device faked as older than Android 8. Running
 * it first opens the accessibility sheet. Once the scanner service is enabled and the sheet
 * reports it, the flow goes on to a permission sheet. The SIM card fragment is hosted by
 * FragmentContainerActivity, named in the intent extra.
 */
package app.settings.tasks

import android.content.Intent
import android.os.Build
import android.os.Looper
import android.provider.Settings
import app.permissions.SinglePermissionFragment
import app.permissions.StartAccessibilityFragment
import com.evsarel.paquetes.DatwallApplication
import com.evsarel.paquetes.services.UIScannerService
import com.evsarel.paquetes.ui.FragmentContainerActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = DatwallApplication::class)
class PackagesConfigurationTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun beforeAndroid8TheUssdScannerIsSwitchedOnBeforeTheAutomaticConfiguration() {
        val intent = Intent(context, FragmentContainerActivity::class.java)
            .putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, SimCardFragment::class.java.name)
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SimCardFragment>().single()
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is faked as N_MR1 through reflection. The finally block puts the real value back
        // so that later tests see it.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.N_MR1)
        try {
            // what the automatic mode runs once the SIM is chosen (PackagesConfigAction)
            PackagesConfigAction(fragment).invoke()
            shadowOf(Looper.getMainLooper()).idle()
            // single() fails the test unless exactly one accessibility sheet was added to the
            // parent fragment manager.
            val sheet = fragment.parentFragmentManager.fragments.filterIsInstance<StartAccessibilityFragment>().single()
            // the user switches the scanner on: the configuration goes on, to the phone permission
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                context.packageName + "/" + UIScannerService::class.java.name)
            sheet.listener.onGranted()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(fragment.parentFragmentManager.fragments.any { it is SinglePermissionFragment })
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
