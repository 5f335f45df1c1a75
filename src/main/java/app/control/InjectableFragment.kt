package app.control

import app.purchase.App
import app.purchase.SimInfo

/** The list adapter of an applications page, as the page uses it (AppsListAdapter). */
interface InjectableFragment {
    fun updateItem(app: App)

    /** What the page does for the list's rows. */
    interface Callback {
        fun scrollToTop()
        fun updateApp(app: SimInfo)
    }
}
