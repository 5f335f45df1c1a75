/*
 * Stores the welcome flag and returns RESULT_OK only when the done button is pressed.
 */
package com.evsarel.paquetes.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.Button
import app.base.BaseActivity
import app.welcome.ClassNames
import com.evsarel.paquetes.R

/** The welcome screen, shown on the first start only: its flag is stored when it is closed. */
class PresentationActivity : BaseActivity(R.layout.activity_presentation) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Button>(R.id.btn_welcome_done).setOnClickListener {
            // The key must match what the reader of the flag looks up.
            getSharedPreferences("com.stephentuso.welcome", Context.MODE_PRIVATE).edit()
                .putBoolean("welcome_screen_has_run" + ClassNames.keyOf(PresentationActivity::class.java), true)
                .apply()
            // Leaving by back stores nothing, and the caller gets the default RESULT_CANCELED.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
