/*
 * Hosts one dashboard card's controls. On a first start it builds the fragment whose class is
 * named in the intent and places it in controls_container. After recreation the fragment manager
 * restores that fragment itself.
 */
package com.evsarel.paquetes.ui.dashboard

import android.os.Bundle
import app.dashboard.HiltDashboardControlActivity
import com.evsarel.paquetes.R

/**
 * Shows the controls of one dashboard card (FirewallFragment or BubbleControlsFragment, named in
 * [EXTRA_CONTROLS_CLASS_NAME]) over the dashboard; the card moves in as a shared element.
 */
class DashboardControlActivity : HiltDashboardControlActivity(R.layout.activity_dashboard_control) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // A missing class name finishes the activity without adding any fragment.
            val name = intent.getStringExtra(EXTRA_CONTROLS_CLASS_NAME) ?: return finish()
            // The fragment is built through the fragment factory, not a constructor call. An
            // unknown class name makes instantiate throw.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            // commitNow attaches the fragment before onCreate returns, not on a later frame.
            supportFragmentManager.beginTransaction().replace(R.id.controls_container, fragment).commitNow()
        }
    }

    companion object {
        const val EXTRA_CONTROLS_CLASS_NAME = "com.evsarel.paquetes.ui.dashboard.extra.CONTROLS_CLASS_NAME"
    }
}
