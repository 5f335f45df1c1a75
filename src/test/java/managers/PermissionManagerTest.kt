/*
 * Checks under Robolectric that PermissionManager lists six permissions in a fixed request-code
 * order, and that getUngranted(true) drops an entry once the platform grants what it needs while
 * keeping the others in order.
 */
package managers

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun ungrantedRequiredPermissionsShrinkAsTheyAreGranted() {
        val appOps = app.getSystemService(AppOpsManager::class.java)
        // Sets the usage-stats app op to ignored for this app before the manager is built, so that
        // op reads as not allowed.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_IGNORED)
        val manager = PermissionManager(app)
        assertEquals(listOf(854, 34, 22, 203, 356, 248), manager.permissions.map { it.requestCode })
        assertEquals(listOf(854, 34, 22, 203), manager.getUngranted(true).map { it.requestCode })

        // After these two grants only code 34 leaves the list; the other three still wait on
        // permissions not granted here.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        assertEquals(listOf(854, 22, 203), manager.getUngranted(true).map { it.requestCode })
        assertEquals(356, manager.findByRequestCode(356)!!.requestCode)
        // An unknown request code gives null rather than throwing.
        assertNull(manager.findByRequestCode(1))
    }
}
