/*
 * Opens the permissions screen and checks its stepper. The stepper stays on the first step when
 * that step's request is denied and moves to the second when the request is granted. Results are
 * fed straight into onRequestPermissionsResult with the step's own request code.
 */
package com.evsarel.paquetes.ui.permissions

import android.os.Looper
import com.evsarel.paquetes.DatwallApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DatwallApplication::class)
class PermissionsActivityTest {

    @Test
    fun stepperMovesOnWhenThePermissionIsGranted() {
        val activity = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val first = activity.getViewModel().permissions.first()
        assertEquals(0, activity.stepperView.currentStep)

        // Denied: the step stays, with the reason under its title.
        activity.onRequestPermissionsResult(first.requestCode, first.permissions, IntArray(first.permissions.size) { -1 } + -1)
        assertEquals(0, activity.stepperView.currentStep)

        // 0 is PERMISSION_GRANTED for every permission of the step.
        activity.onRequestPermissionsResult(first.requestCode, first.permissions, IntArray(first.permissions.size) { 0 })
        assertEquals(1, activity.stepperView.currentStep)
    }
}
