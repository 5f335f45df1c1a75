/*
 * Shows the last crash report and passes it, or null when none exists, to the send listener, so
 * sending works with or without a report. Closing goes through ActionClickListener, and terminate
 * ends the whole process.
 */
package com.evsarel.paquetes.ui.exceptions

import android.os.Bundle
import android.os.Process
import activation.async.PaymentClickListener
import app.errors.ActivityExceptionsBinding
import app.init.AppInitializer
import app.ui.ActivityInjector
import app.ui.HiltActivity
import helpers.ActionClickListener
import helpers.FileShareHelper
import kotlin.system.exitProcess

/**
 * The crash report screen: shows the last report, takes a comment and sends both by e-mail (the
 * report only when "attach" is checked); closing it ends the app.
 */
class ExceptionsActivity : HiltActivity() {
    @JvmField
    var localFileHelper: FileShareHelper? = null

    @JvmField
    var binding: ActivityExceptionsBinding? = null

    override fun inject(injector: ActivityInjector) = injector.injectExceptionsActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityExceptionsBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // (report uri, file name, report text), or null when no report was written
        val report = localFileHelper!!.findFileUri(AppInitializer.REPORT_FILE, AppInitializer.REPORT_FOLDER)
            ?.let { Triple(it.first, AppInitializer.REPORT_FILE, it.second) }
        // With no report, setting null text leaves the view empty.
        binding.reportText.text = report?.third
        // The send listener receives the report as it stood when the screen opened.
        binding.sendButton.setOnClickListener(PaymentClickListener(this, report))
        binding.closeButton.setOnClickListener(ActionClickListener(this))
    }

    /** Ends the app's process; it never returns. */
    fun terminate(): Nothing {
        // finishAffinity closes this task's activities before the process is killed.
        finishAffinity()
        Process.killProcess(Process.myPid())
        // exitProcess gives the function its Nothing type, because killProcess is declared to
        // return normally.
        exitProcess(10)
    }

    companion object {
        @JvmField
        val DEFAULT_MODE = 0
    }
}
