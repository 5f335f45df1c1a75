/*
 * Contract through which a shown screen hands its Toolbar to the activity.
 */
package app.ui

import androidx.appcompat.widget.Toolbar

/** An activity whose action bar is the toolbar of the screen it shows. */
interface ToolbarHost {
    fun setToolbar(toolbar: Toolbar)
}
