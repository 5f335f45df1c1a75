/*
 * Shows a full-screen splash, then either opens the welcome screen or hands off to whichever
 * activity the startup view model picks. After a one-second pause, a background check reads a flag
 * from the saved state and the stored has-run flag for PresentationActivity. If neither flag is
 * set, it starts PresentationActivity for a result. Otherwise, or once that result arrives, it
 * registers an open-activity listener that starts the chosen activity and finishes the splash.
 */
package com.evsarel.paquetes.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.StartupViewModel
import app.util.registerOpenActivityListener
import app.welcome.ClassNames
import com.evsarel.paquetes.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Coroutines launched here run on Dispatchers.Default, so any UI work must switch to
 * Dispatchers.Main. They end when the activity is destroyed.
 */
class SplashActivity : BaseActivity(R.layout.activity_splash), CoroutineScope {
    private val viewModel: StartupViewModel by viewModels()
    /**
     * Request code for PresentationActivity; onActivityResult reacts only to results that carry
     * this value.
     */
    private val welcomeScreenID = 1
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext + Dispatchers.Default

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored, so a finished or cancelled welcome screen both lead to the
        // same hand-off as when it is skipped.
        if (requestCode == welcomeScreenID) {
            // The callback removes this activity's key from the supplied application object, then
            // starts the given activity class and finishes, so Back does not return to the splash.
            viewModel.registerOpenActivityListener(this) { activity, _, application ->
                application.removeKey(this)
                startActivity(Intent(this, activity))
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())

        launch {
            // Keeps the splash visible for one second before deciding; the delay is cancelled with
            // the lifecycle scope if the activity is destroyed first.
            delay(1000)
            // true when the welcome screen is neither running nor due to be shown
            if (withContext(Dispatchers.IO) {
                // When restored state says the welcome screen was already started, it is not
                // launched a second time.
                if (savedInstanceState != null && savedInstanceState.getBoolean("com.stephentuso.welcome.welcome_screen_started", false)) {
                    return@withContext true
                }
                // The has-run key is suffixed per welcome class, so only PresentationActivity's
                // flag is read here.
                if (getSharedPreferences("com.stephentuso.welcome", Context.MODE_PRIVATE).getBoolean("welcome_screen_has_run" + ClassNames.keyOf(
                        PresentationActivity::class.java), false)) return@withContext true
                // Returning false skips the registration below; the hand-off then waits for
                // onActivityResult.
                startActivityForResult(Intent(this@SplashActivity, PresentationActivity::class.java), welcomeScreenID)
                false
            }) {
                withContext(Dispatchers.Main) {
                    viewModel.registerOpenActivityListener(this@SplashActivity) { activity, _, application ->
                        application.removeKey(this@SplashActivity)
                        startActivity(Intent(this@SplashActivity, activity))
                        finish()
                    }
                }
            }
        }
    }
}
