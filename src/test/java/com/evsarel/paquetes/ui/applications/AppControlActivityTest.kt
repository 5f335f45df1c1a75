/*
 * Opens the app control screen for one app passed as EXTRA_APP and edits it through the bound
 * views. It then checks that going back returns the edited copy with RESULT_OK. Fields are filled
 * by hand on the unstarted activity, so they are in place when setup runs onCreate.
 */
package com.evsarel.paquetes.ui.applications

import android.app.Activity
import android.content.Intent
import app.purchase.App
import com.evsarel.paquetes.R
import com.evsarel.paquetes.repositories.models.TrafficType
import managers.IconManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppControlActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun returnsTheEditedApp() {
        val app = App("org.example.mail", 10100, "Mail", 1L, true, false, false, false, false, false, false,
            TrafficType.International, null, null, null)
        val controller = Robolectric.buildActivity(AppControlActivity::class.java,
            Intent(context, AppControlActivity::class.java).putExtra(AppControlActivity.EXTRA_APP, app))
        // The activity component is AppComponent's; here its one injected field is set by hand.
        controller.get().injected = true
        // Like injected, this must be set before setup, which creates the activity.
        controller.get().iconManager = IconManager(context)
        val activity = controller.setup().get()

        activity.binding!!.content.dataAllowed.performClick()
        activity.binding!!.content.trafficType.check(R.id.traffic_national)
        // Going back is what sends the result, and resultCode and resultIntent are read right
        // after it.
        activity.onBackPressed()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val edited = shadowOf(activity).resultIntent.getParcelableExtra<App>(AppControlActivity.EXTRA_APP)!!
        assertEquals("org.example.mail", edited.packageName)
        assertTrue(edited.dataAllowed)
        // The traffic_national radio button maps to TrafficType.National in the returned app.
        assertEquals(TrafficType.National, edited.trafficType)
    }
}
