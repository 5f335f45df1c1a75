/*
 * Creates the named fragment once, hands it the launching intent's extras, and lets it navigate
 * onward through replace, whose entries back undoes.
 */
package com.evsarel.paquetes.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.ActivityInjector
import app.ui.HiltActivity
import com.evsarel.paquetes.R

/** Shows the one fragment whose class name comes in EXTRA_FRAGMENT, with the intent's extras. */
class FragmentContainerActivity : HiltActivity(R.layout.activity_fragment_container), IReplaceFragments {

    override fun inject(injector: ActivityInjector) = injector.injectFragmentContainerActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val className = intent.getStringExtra(EXTRA_FRAGMENT)
        // After recreation the fragment manager restores the fragment, so adding it again would
        // show two.
        if (savedInstanceState == null && className != null) {
            // The default factory needs a public no-argument constructor, and an unknown class
            // name throws.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
            // All extras, EXTRA_FRAGMENT included, become the fragment's arguments.
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
        }
    }

    /** Puts the next screen in place of the shown one; back returns to it. */
    override fun replace(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit()
    }

    companion object {
        const val EXTRA_FRAGMENT = "com.evsarel.paquetes.extra.FRAGMENT"
    }
}
