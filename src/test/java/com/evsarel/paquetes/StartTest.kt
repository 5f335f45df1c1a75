/*
 * Helpers shared with StartApp for starting the app under Robolectric, and the tests of its start
 * path. waitUntil runs the main looper while other threads work, launchController starts the
 * manifest's launcher, nextStarted waits for the next intent an activity sends, and runKernelAgain
 * reruns app.start() until the kernel opens a given screen. The tests follow the launcher through
 * permissions, setup and main, show the welcome screen once, cancel the splash early, open the
 * crash report and run the workers. Each test instance sets the licence server property, and
 * @After clears it and closes the server.
 */
package com.evsarel.paquetes

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.PowerManager
import android.widget.Button
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.common.model.AppUsage
import app.di.PreferenceKeys
import app.di.getInternalDataStore
import app.interceptor.HeaderInterceptor
import app.purchase.Sim
import app.resume.DatabaseTest
import app.resume.runWithMainLooper
import app.welcome.ClassNames
import com.evsarel.paquetes.ui.MainActivity
import com.evsarel.paquetes.ui.PresentationActivity
import com.evsarel.paquetes.ui.exceptions.ExceptionsActivity
import com.evsarel.paquetes.ui.permissions.PermissionsActivity
import com.evsarel.paquetes.ui.setup.SetupActivity
import com.evsarel.paquetes.workers.DbSynchronizationWorker
import com.evsarel.paquetes.workers.SynchronizationWorker
import com.evsarel.paquetes.workers.TrafficDbOptimizer
import com.evsarel.paquetes.workers.UpdateApplicationStatusWorker
import helpers.DateCalendarUtils
import java.util.Date
import licenceserver.RefusingLicenceServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Waits, running the main looper, until [condition] holds (the app's start runs on other threads). */
fun waitUntil(condition: () -> Boolean) {
    // The condition is checked before any idling, so one that already holds returns at once; after
    // ten seconds check throws IllegalStateException("timed out").
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** What a person grants on the permissions screen: every required permission. */
fun grantRequiredPermissions(app: DatwallApplication) {
    // Usage-stats access is an app op rather than a runtime permission, so it is allowed through
    // the AppOpsManager shadow for this app's uid and package.
    shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
    shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS)
    shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
}

/**
 * Starts the manifest's launcher activity, as the home screen does. The lifecycle library keeps
 * the first Application it meets in a static view-model factory; a device has one Application per
 * process, Robolectric a new one for each test, so that factory is dropped first.
 */
fun launch(app: DatwallApplication): Activity = launchController(app).get()

/** [launch], handing back the activity's controller, so a test can also take it through its end. */
fun launchController(app: DatwallApplication): ActivityController<Activity> {
    // sInstance is static, so set(null, null) clears it; this must happen before the activity is
    // built, or its view models would be created against an earlier test's Application.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
        .apply { isAccessible = true }.set(null, null)
    // The !! fails when the manifest declares no launcher activity.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcher = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(launcher, intent).setup()
}

/** The next activity [activity] starts, once it starts one. */
fun nextStarted(activity: Activity): Intent {
    var next: Intent? = null
    // The shadow removes each started intent from its queue as it is read, so successive calls
    // return successive starts.
    waitUntil { next = shadowOf(activity).nextStartedActivity; next != null }
    return next!!
}

/** Lets the kernel decide again (as the permissions screen does) once its last run is over, until it opens [screen]. */
fun runKernelAgain(app: DatwallApplication, screen: Class<out Activity>) {
    // First lets the run started by the application's own start finish, so start() is not called
    // while a run is in progress.
    waitUntil { !app.mainRunning && app.kernel.lastOpened != null }
    app.start()
    // lastOpened's first element is the opened activity class; the wait ends only when the new run
    // has opened screen and finished.
    waitUntil { !app.mainRunning && app.kernel.lastOpened?.first == screen }
}

@RunWith(RobolectricTestRunner::class)
class StartTest : DatabaseTest() {
    private val app = context as DatwallApplication
    // what the started app asks of the licence server goes to the refusing stand-in
    private val server = RefusingLicenceServer().also { System.setProperty(HeaderInterceptor.SERVER_PROPERTY, it.url()) }

    @After
    fun closeServer() {
        System.clearProperty(HeaderInterceptor.SERVER_PROPERTY)
        server.close()
    }

    /**
     * Marks the welcome screen as already run, under the key from ClassNames.keyOf, so the splash
     * goes straight to the kernel's screen.
     */
    private fun skipWelcome() = app.getSharedPreferences("com.stephentuso.welcome", 0).edit()
        .putBoolean("welcome_screen_has_run" + ClassNames.keyOf(PresentationActivity::class.java), true).commit()

    /**
     * Each call launches a fresh launcher activity and returns the class name of the screen it
     * opens.
     */
    private fun screenAfterLaunch() = nextStarted(launch(app)).component!!.className

    @Test
    fun launcherLeadsToPermissionsThenSetupThenMain() {
        skipWelcome()
        // With SETUP_COMPLETED removed and no permissions granted yet, the first launch goes to
        // the permissions screen.
        runWithMainLooper { app.getInternalDataStore().edit { it.remove(PreferenceKeys.SETUP_COMPLETED) } }
        assertEquals(PermissionsActivity::class.java.name, screenAfterLaunch())

        grantRequiredPermissions(app)
        // Without this rerun, the next launch would still follow the decision made before the
        // permissions were granted.
        runKernelAgain(app, SetupActivity::class.java)
        assertEquals(SetupActivity::class.java.name, screenAfterLaunch())

        // completeSetup makes the running setup activity start MainActivity; from then on,
        // launches go straight to main.
        val setup = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
        app.completeSetup()
        val main = nextStarted(setup)
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(MainActivity::class.java.name, screenAfterLaunch())
    }

    @Test
    fun welcomeScreenShowsOnlyOnTheFirstStart() {
        // skipWelcome is not called here, so this first launch shows the welcome screen.
        val splash = launch(app)
        val welcome = nextStarted(splash)
        assertEquals(PresentationActivity::class.java.name, welcome.component!!.className)
        val presentation = Robolectric.buildActivity(PresentationActivity::class.java, welcome).setup().get()
        presentation.findViewById<Button>(R.id.btn_welcome_done).performClick()
        assertTrue(presentation.isFinishing)
        shadowOf(splash).receiveResult(welcome, Activity.RESULT_OK, null)
        val kernelScreen = nextStarted(splash).component!!.className
        // The screen opened after the welcome screen is the one the kernel last chose.
        assertEquals(app.kernel.lastOpened!!.first.name, kernelScreen)

        // A second launch skips the welcome screen and opens that same screen directly.
        assertEquals(kernelScreen, screenAfterLaunch())
    }

    @Test
    fun splashLeftWithinItsSecondOpensNothing() {
        val splash = launchController(app)
        // The splash is destroyed right after setup, well within its first second.
        splash.pause().stop().destroy()
        // not even the welcome screen of a first start
        repeat(150) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }

    @Test
    fun uncaughtExceptionOpensTheCrashReportWhichIsSentByEmail() {
        // The exception is left uncaught on a thread of its own, so the app's handler must start
        // ExceptionsActivity from the application context.
        val crashing = Thread { throw IllegalStateException("sync broke") }
        crashing.start()
        waitUntil { !crashing.isAlive }
        val report = shadowOf(app).nextStartedActivity
        assertEquals(ExceptionsActivity::class.java.name, report.component!!.className)

        val mailApp = ComponentName("org.example.mail", "org.example.mail.Compose")
        // Without an activity that answers ACTION_SENDTO intents with a mailto scheme, the send
        // button's intent would have nothing to resolve to.
        shadowOf(app.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(mailApp,
            IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        val screen = Robolectric.buildActivity(ExceptionsActivity::class.java, report).setup().get()
        assertTrue(screen.binding!!.reportText.text.contains("sync broke"))
        screen.binding!!.commentInput.setText("it closed while syncing")
        screen.binding!!.sendButton.performClick()
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The user's comment comes first in EXTRA_TEXT, ahead of the report.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("it closed while syncing"))
    }

    @Test
    fun workersRunThroughTheAppsWorkerFactory() {
        grantRequiredPermissions(app)
        // Start of today minus 43,200,000 ms (12 hours) is noon of the previous day, so the rows
        // below fall in a finished day.
        val yesterday = DateCalendarUtils.startOfDay(Date()).time - 43_200_000L
        runWithMainLooper {
            db.getSimDao().insert(Sim("sim1", 0L, "3G"))
            // Two rows one minute apart, each with 100 bytes received and 10 sent.
            for (hour in 0..1) {
                db.getTrafficDao().insertTraffic(AppUsage(10123, 100L, 10L, "sim1").apply {
                    network = "3G"; startTime = yesterday + hour * 60_000L; endTime = startTime + 1000
                })
            }
        }
        // WorkManager is set up anew from this application's configuration
        WorkManagerImpl.setDelegate(null)
        // Built from the application context after the delegate was cleared, so the workers are
        // created through the app's worker factory.
        val workManager = WorkManager.getInstance(app)
        val workers = listOf(DbSynchronizationWorker::class.java, SynchronizationWorker::class.java,
            TrafficDbOptimizer::class.java, UpdateApplicationStatusWorker::class.java)
        val requests = workers.map { OneTimeWorkRequest.from(it) }
        workManager.enqueue(requests)
        // Waits for each request until it has finished, or until it is back in ENQUEUED after at
        // least one attempt, which is how a worker that asked for a retry appears.
        val infos = requests.map { request ->
            var info: WorkInfo? = null
            waitUntil {
                info = workManager.getWorkInfoById(request.id).get()
                info!!.state.isFinished || info!!.state == WorkInfo.State.ENQUEUED && info!!.runAttemptCount > 0
            }
            info!!
        }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED),
            infos.take(3).map { it.state })
        // the licence server refuses: the status is asked again later
        assertEquals(WorkInfo.State.ENQUEUED, infos[3].state)
        // At least one request reached the refusing server, so the status worker did ask for the
        // status.
        assertTrue(server.requests > 0)
        val traffic = runWithMainLooper { db.getTrafficDao().getTrafficBySim("sim1") }
        // The two rows of 100 received bytes come back as one row of 200.
        assertEquals(listOf(200L), traffic.map { it.rxBytes })
    }
}
