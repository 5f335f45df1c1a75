/*
 * Application object that installs an uncaught-exception handler, applies a stored night mode,
 * starts database synchronization and runs the kernel's main loop. onCreate reads the settings
 * DataStore synchronously, then launches SynchronizeDatabaseContinuation and calls start. start
 * and completeSetup share the mainRunning flag, which is true while kernel.main runs. kernel,
 * exceptionsController and workerFactory are lateinit and must be assigned before onCreate and
 * WorkManager use them.
 */
package com.evsarel.paquetes

import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import androidx.work.WorkerFactory
import app.di.BaseApplication
import app.di.PreferenceKeys
import app.di.SynchronizeDatabaseContinuation
import app.di.getInternalDataStore
import app.di.getSettingsDataStore
import app.exceptions.ExceptionsController
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.CoroutineContext

class DatwallApplication : BaseApplication(), Configuration.Provider, CoroutineScope {
    lateinit var kernel: DatwallKernel
    lateinit var exceptionsController: ExceptionsController
    lateinit var workerFactory: WorkerFactory
    /**
     * Every launch from this scope runs on Dispatchers.Default, and the context has no Job tying
     * those coroutines together.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Default
    var started: Boolean = false
    var mainRunning: Boolean = false
    /**
     * WorkManager creates its workers through the injected workerFactory, so that field must be
     * set before WorkManager asks for this configuration.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder().setWorkerFactory(workerFactory).build()
    }
    override fun onCreate() {
        super.onCreate()
        val controller = this.exceptionsController
        // Installs the controller as the default uncaught exception handler only once.
        if (!controller.isRegistered) {
            Thread.setDefaultUncaughtExceptionHandler(controller)
            controller.isRegistered = true
        }
        // A value of -1 means no stored mode, and it stays as the fallback when the preferences or
        // the key are missing.
        var savedNightMode: Int = -1
        // Blocks the calling thread until the stored mode has been read on the IO dispatcher, so
        // it is known before onCreate goes on.
        runBlocking(Dispatchers.IO) {
            var nightMode: Int
            val preferences: androidx.datastore.preferences.core.Preferences? =
                getSettingsDataStore(this@DatwallApplication).data.firstOrNull()
            if (preferences != null) {
                nightMode = preferences.get(PreferenceKeys.NIGHT_MODE) ?: savedNightMode
            } else {
                nightMode = savedNightMode
            }
            savedNightMode = nightMode
        }
        // A stored value such as MODE_NIGHT_YES replaces the default mode, while -1 skips the
        // call.
        if (savedNightMode != -1) AppCompatDelegate.setDefaultNightMode(savedNightMode)
        // SynchronizeDatabaseContinuation is itself the coroutine body, built with this
        // application and a null second argument.
        launch(block = SynchronizeDatabaseContinuation(this@DatwallApplication, null))
        this.start()
    }
    fun removeKey(key: LifecycleOwner) {
        this.kernel.openActivityListeners.remove(key)
    }

    /** The setup steps are done: stored, then the kernel goes on to the main screen. */
    fun completeSetup() {
        launch {
            // The flag is written before start is called, so the stored state records completion
            // before the main loop is launched.
            getInternalDataStore().edit { it[PreferenceKeys.SETUP_COMPLETED] = true }
            start()
        }
    }

    fun start() {
        // The check reads the flag here, but the flag is only set inside the launched coroutine.
        if (!this.mainRunning) {
            launch {
                this@DatwallApplication.mainRunning = true
                this@DatwallApplication.kernel.main()
                // Clearing the flag after main returns lets a later start launch it again.
                this@DatwallApplication.mainRunning = false
            }
        }
    }
}
