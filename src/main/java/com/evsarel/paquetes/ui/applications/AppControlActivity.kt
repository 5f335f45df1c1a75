/*
 * Edits one app's rules: whether it may use mobile data, whether its launcher entry is hidden, and
 * its traffic type. onCreate reads the App from the intent and fills the header and controls from
 * it. Only after that does it attach the listeners, so setting the initial states fires no
 * callbacks. The listeners receive this activity. onBackPressed returns the app with RESULT_OK
 * only when changed is true. The binding is released in onDestroy.
 */
package com.evsarel.paquetes.ui.applications

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.control.ActionClickListener
import app.control.HiltAppControlActivity
import app.control.ImageFadeTransitionListener
import app.control.SetBitmapAction
import app.control.SwitchCheckListener
import app.control.TrafficTypeListener
import app.binding.FragmentEventsBinding
import app.purchase.App
import com.evsarel.paquetes.R
import com.evsarel.paquetes.repositories.models.TrafficType
import managers.IconManager

/**
 * The rules of one app: mobile data allowed, launcher entry hidden and traffic type. The app
 * comes in [EXTRA_APP] and, when it was edited, goes back in the result under the same key.
 */
class AppControlActivity : HiltAppControlActivity() {
    @JvmField var app: App? = null
    @JvmField var changed = false
    @JvmField var binding: FragmentEventsBinding? = null
    lateinit var iconManager: IconManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentEventsBinding.inflateAppControl(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // Without an app in the intent, the activity finishes at once and the rest of onCreate is
        // skipped.
        val app = intent.getParcelableExtra<App>(EXTRA_APP) ?: return finish()
        this.app = app
        binding.textAppName.text = app.name
        binding.textPackageName.text = app.packageName
        @Suppress("UNCHECKED_CAST")
        iconManager.getIconAsync(app.packageName, app.versionCode, 56, SetBitmapAction(this) as (Bitmap?) -> Unit)
        binding.content.dataAllowed.isChecked = app.dataAllowed
        binding.content.launcherHidden.isChecked = app.hidden
        // This when has no else branch and covers every TrafficType. Adding a new type will not
        // compile until it is mapped to a radio button here.
        binding.content.trafficType.check(when (app.trafficType) {
            TrafficType.Free -> R.id.traffic_free
            TrafficType.International -> R.id.traffic_international
            TrafficType.National -> R.id.traffic_national
            TrafficType.Messaging -> R.id.traffic_messaging
        })
        // Both switches share one listener class, told apart by the integer: 0 for data allowed, 1
        // for launcher hidden.
        binding.content.dataAllowed.setOnCheckedChangeListener(SwitchCheckListener(this, 0))
        binding.content.launcherHidden.setOnCheckedChangeListener(SwitchCheckListener(this, 1))
        binding.content.trafficType.setOnCheckedChangeListener(TrafficTypeListener(this))
        binding.back.setOnClickListener(ActionClickListener(this, 0))
        binding.open.setOnClickListener(ActionClickListener(this, 1))
        // The settings fade in once the header has moved into place.
        val transition = window.sharedElementEnterTransition
        // The fade waits for the transition only on a first start. After recreation, or when there
        // is no transition, the settings are shown fully opaque at once.
        if (transition != null && savedInstanceState == null) {
            transition.addListener(ImageFadeTransitionListener(this, transition))
        } else {
            binding.content.root.alpha = 1f
        }
    }

    override fun onBackPressed() {
        // Without an edit, no result is set, so the caller receives RESULT_CANCELED.
        if (changed) {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_APP, app))
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    companion object {
        const val EXTRA_APP = "com.evsarel.paquetes.ui.applications.extra.APP"
    }
}
