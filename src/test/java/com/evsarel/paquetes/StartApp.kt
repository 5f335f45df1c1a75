/*
 * Starts the app as the launcher does, with a licence server that refuses every request named
 * through HeaderInterceptor.SERVER_PROPERTY, then prints and saves the first screen shown after
 * the splash. It reuses the start helpers from StartTest: grantRequiredPermissions,
 * runKernelAgain, launch and nextStarted. The order matters. The server property and the
 * SETUP_COMPLETED flag must be set before the kernel decides again and before the launcher
 * activity starts, or the screen shown reflects the state left by the application's own start.
 */
package com.evsarel.paquetes

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import app.di.PreferenceKeys
import app.interceptor.HeaderInterceptor
import licenceserver.RefusingLicenceServer
import app.di.getInternalDataStore
import app.resume.runWithMainLooper
import com.evsarel.paquetes.ui.MainActivity
import com.evsarel.paquetes.ui.PresentationActivity
import com.evsarel.paquetes.ui.setup.SetupActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test (its name keeps it out of `mvn test`): `mvn -B test -Dtest=StartApp` starts the app
 * from the manifest's launcher activity, passes the welcome screen as a person would, lets the
 * kernel open the next screen, prints that activity and its visible texts and saves
 * target/start-screen.png. `-Dstart.at=setup` grants the required permissions first, `main` also
 * marks the setup as done.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start(): Unit = RefusingLicenceServer().use { server ->
        // the licence server's stand-in (it refuses) answers in place of the address the code names
        System.setProperty(HeaderInterceptor.SERVER_PROPERTY, server.url())
        val app = RuntimeEnvironment.getApplication() as DatwallApplication
        // With no start.at value, no permissions are granted and SETUP_COMPLETED is still written,
        // as false.
        val at = System.getProperty("start.at", "")
        if (at == "setup" || at == "main") grantRequiredPermissions(app)
        runWithMainLooper { app.getInternalDataStore().edit { it[PreferenceKeys.SETUP_COMPLETED] = at == "main" } }
        // the application's start decided before that state was set: the kernel decides again, as
        // the permissions screen has it do once the permissions are granted
        if (at == "setup") runKernelAgain(app, SetupActivity::class.java)
        if (at == "main") runKernelAgain(app, MainActivity::class.java)
        val splash = launch(app)
        var next = nextStarted(splash)
        // PresentationActivity comes first only while the welcome screen has not run yet;
        // otherwise next is already the screen the kernel chose.
        if (next.component!!.className == PresentationActivity::class.java.name) {
            val welcome = Robolectric.buildActivity(PresentationActivity::class.java, next).setup().get()
            println("Welcome screen: " + texts(welcome.window.decorView))
            welcome.findViewById<Button>(R.id.btn_welcome_done).performClick()
            // Robolectric returns no activity results by itself, so the splash is handed RESULT_OK
            // for the welcome intent to make it go on and start the kernel's screen.
            shadowOf(splash).receiveResult(next, Activity.RESULT_OK, null)
            next = nextStarted(splash)
        }
        // The class is loaded by the name in the intent, so whichever screen the kernel chose can
        // be built.
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        // the screen's own loading (view models, fragments) settles
        val end = System.currentTimeMillis() + 2000
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val root = screen.window.decorView
        println("Activity shown: " + screen.javaClass.name)
        println("Visible texts: " + texts(root))
        // The bitmap takes the decor view's laid-out size; the configured 360×640 dp at xhdpi's
        // factor of two gives 720×1280 pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        // PNG is lossless, so the quality value 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }

    /**
     * Collects texts depth-first in child order, skipping views that are not shown (with their
     * whole subtree) and texts that are blank.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
