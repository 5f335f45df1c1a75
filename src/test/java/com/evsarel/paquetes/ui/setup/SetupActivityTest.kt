/*
 * Walks the setup wizard from its first step to its last. Each configured step's fragment must be
 * the one shown in the setup container, and telling the activity that a step finished moves it to
 * the next. After the last step, which is StatusLauncherFragment, the internal data store must
 * hold SETUP_COMPLETED as true.
 */
package com.evsarel.paquetes.ui.setup

import android.os.Looper
import app.di.PreferenceKeys
import app.di.getInternalDataStore
import com.evsarel.paquetes.DatwallApplication
import com.evsarel.paquetes.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import setup.StatusLauncherFragment

@RunWith(RobolectricTestRunner::class)
@Config(application = DatwallApplication::class)
class SetupActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Thirty rounds of idling plus a 10 ms sleep let posted and background work finish between
     * steps.
     */
    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    @Test
    fun stepsFollowEachOtherThenTheSetupIsComplete() {
        val activity = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
        settle()
        // The view model's step list is read once, after the first settle, and drives the loop.
        val steps = activity.getViewModel().configurations.value!!
        for (step in steps) {
            val shown = activity.supportFragmentManager.findFragmentById(R.id.setup_container)
            assertNotNull(shown)
            assertEquals(step.fragment, shown!!.javaClass)
            // A finished step tells its host (BaseFragment.notifyHost).
            activity.onFragmentNotify()
            settle()
        }
        assertEquals(StatusLauncherFragment::class.java, steps.last().fragment)
        // first() reads the current preferences once, and runBlocking waits for that read.
        assertEquals(true, runBlocking { context.getInternalDataStore().data.first()[PreferenceKeys.SETUP_COMPLETED] })
    }
}
