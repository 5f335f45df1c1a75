package app.control

import androidx.recyclerview.widget.DiffUtil
import app.purchase.AppEntry
import com.evsarel.paquetes.ui.applications.AppsFilter
import com.evsarel.paquetes.ui.applications.AppsListAdapter
import com.evsarel.paquetes.ui.applications.ApplicationsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Computes the diff against the adapter's current items, stores the new state
 * and dispatches the updates on the main thread.
 */
suspend fun appsListUpdateCoroutine(adapter: AppsListAdapter, items: List<AppEntry>, filter: AppsFilter) {
    // Diff against the old currentItems before they are replaced; the third argument is true only
    // when a different filter object arrives, compared by identity.
    val diffResult = DiffUtil.calculateDiff(ApplicationsViewModel.DiffCallback(adapter.displayedItems, items, adapter.filter !== filter), true)
    // RecyclerView adapter data and its updates must change on the main thread, where the list
    // binds.
    withContext(Dispatchers.Main) {
        adapter.filter = filter
        adapter.items = items
        adapter.displayedItems = items.toMutableList()
        diffResult.dispatchUpdatesTo(adapter)
    }
}

/** The update as the list observer launches it. */
class AppsListUpdateCoroutine(private val adapter: AppsListAdapter, private val items: List<AppEntry>, private val filter: AppsFilter) : suspend (CoroutineScope) -> Unit {
    /** For the Java callers, which pass a continuation too (unused). */
    constructor(adapter: AppsListAdapter, items: List<AppEntry>, filter: AppsFilter, completion: Continuation<*>?) : this(adapter, items, filter)

    override suspend fun invoke(scope: CoroutineScope) = appsListUpdateCoroutine(adapter, items, filter)
}
