package app.control

import androidx.recyclerview.widget.DiffUtil
import app.purchase.SimInfo
import com.evsarel.paquetes.ui.applications.AppsFilter
import com.evsarel.paquetes.ui.applications.AppsListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.f_2

/**
 * Computes the diff against the adapter's current items, stores the new state
 * and dispatches the updates on the main thread.
 */
suspend fun appsListUpdateCoroutine(adapter: AppsListAdapter, items: List<SimInfo>, filter: AppsFilter) {
    // Diff against the old currentItems before they are replaced; the third argument is true only
    // when a different filter object arrives, compared by identity.
    val diffResult = DiffUtil.calculateDiff(AppsListAdapter.DiffCallback(adapter.currentItems, items, adapter.filter !== filter), true)
    adapter.filter = filter
    adapter.items = items
    adapter.currentItems = f_2.w(items)
    // RecyclerView adapter updates must be dispatched on the main thread.
    withContext(Dispatchers.Main) {
        diffResult.dispatchUpdatesTo(adapter)
    }
}
