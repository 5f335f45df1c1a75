/*
 * Gives the adapter new app rows and computes a diff before replacing its snapshot with a copy,
 * then dispatches the diff on the main thread.
 */
package app.ui.usage

import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateApps(adapter: UsageAppsListAdapter, apps: List<AppUsageState>) {
    adapter.apps = apps
    val diff = DiffUtil.calculateDiff(UsageAppsDiffCallback(adapter), true)
    adapter.snapshot = apps.toMutableList()

    withContext(Dispatchers.Main) { diff.dispatchUpdatesTo(adapter) }
}
