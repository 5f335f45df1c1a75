/*
 * Filters the adapter's apps by a search query and applies the change as a diff. After a 200 ms
 * pause, and only if the scope is still active, it builds the matching list. It computes the
 * DiffUtil result on the calling dispatcher. Then, on the main thread, the nested class swaps in
 * the list and dispatches the updates.
 */
package app.control

import com.evsarel.paquetes.ui.applications.ApplicationsViewModel
import app.purchase.AppEntry
import app.purchase.AppGroup
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import androidx.recyclerview.widget.DiffUtil

class ScheduleSearchQueryContinuation(private val query: String?, private val adapter: AppsListAdapter) : suspend (CoroutineScope) -> Unit {
    /** For the Java callers, which pass a continuation too (unused). */
    constructor(query: String?, adapter: AppsListAdapterBase, completion: Continuation<*>?) : this(query, adapter as AppsListAdapter)


    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(200)

        if (scope.isActive) {
            var result: List<AppEntry> = adapter.items
            // A null or blank query keeps all items unchanged. Example: query "ma" over [Maps,
            // group{Mail, Clock}, Camera] gives [Maps, Mail], and the group row itself is not
            // kept.
            if (!query.isNullOrBlank()) {
                val matches = mutableListOf<AppEntry>()
                for (app in adapter.items) {
                    // A group contributes only those of its members that match
                    if (app is AppGroup) {
                        matches.addAll(app.filter { it.label.contains(query, true) })
                        continue
                    }
                    if (app.label.contains(query, true)) {
                        matches.add(app)
                    }
                }
                result = matches
            }

            val newList = result.toMutableList()
            val diffResult = DiffUtil.calculateDiff(
                ApplicationsViewModel.DiffCallback(
                    adapter.displayedItems,
                    newList,
                    false
                ), true
            )

            withContext(Dispatchers.Main) { SearchResultContinuation(adapter, diffResult, newList).run() }
        }
    }

    private class SearchResultContinuation(
        private val adapter: AppsListAdapter,
        private val result: DiffUtil.DiffResult,
        private val newList: List<AppEntry>
    ) {
        fun run() {
            // The new list is set before dispatching, so the adapter reads the new data when
            // notified. Checked states are dropped as positions shift.
            adapter.displayedItems = newList.toMutableList()
            adapter.checkedStates.clear()
            result.dispatchUpdatesTo(adapter)
        }
    }
}
