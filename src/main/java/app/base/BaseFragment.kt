/*
 * The fragment base mirrors Fragment's constructors and adds a readiness check and an empty
 * fallback view.
 */
package app.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the Hilt fragments: their view is built only when the app's component can inject them,
 * otherwise they show an empty fallback view.
 */
open class BaseFragment : Fragment {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /** True when the host activity and the application hand out Hilt components. */
    fun isHiltReady(): Boolean =
        activity is GeneratedComponentManager<*> && activity?.application is GeneratedComponentManager<*>

    /**
     * parent is unused, so the frame gets no layout params from it.
     */
    fun createFallbackView(inflater: LayoutInflater, parent: ViewGroup?): View = FrameLayout(inflater.context)
}
