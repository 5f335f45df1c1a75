/*
 * Lets a page hold its list adapter by this type: updateItem pushes an edited app back into the
 * rows, and Callback is what the page offers the rows in return.
 */
package app.control

import androidx.recyclerview.widget.RecyclerView
import app.purchase.App
import app.purchase.AppEntry

/** The list adapter of an applications page, as the page uses it (AppsListAdapter). */
abstract class AppsListAdapterBase : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun updateItem(app: App)

    /** What the page does for the list's rows. */
    interface Callback {
        fun scrollToTop()
        fun updateApp(app: AppEntry)
    }
}
