/*
 * Keeps the state of the app list screen: the chosen filter, a queue of edited app entries and an
 * optional search job. Edited entries collect in pendingUpdates and are written to the repository
 * in one background save when the view pauses or a refresh is asked for, after which a Saving
 * event goes to refreshListener. buildItems turns the raw entries into the displayed list, sorted
 * and, for two filters, split into groups under header items. DiffCallback compares an old and a
 * new displayed list so a RecyclerView adapter can update only the changed rows.
 */
package com.evsarel.paquetes.ui.applications

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import billing.IconSource
import com.evsarel.paquetes.R
import com.evsarel.paquetes.repositories.models.TrafficType
import app.control.AppDetails
import app.control.ItemKeyComparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.purchase.App
import app.purchase.AppGroup
import app.purchase.AppEntry
import app.repository.AppRepository

class ApplicationsViewModel(application: Application,
                            @JvmField val appRepository: AppRepository,
                            val downloadSource: IconSource) :
    AndroidViewModel(application) {

    var filter = AppsFilter.InternetAccess
    var filterListener: ((AppsFilter) -> Unit)? = null

    val pendingUpdates = mutableListOf<AppEntry>()
    /**
     * This is the same list object as pendingUpdates, not a copy, so entries added through either
     * name are saved by the next commit; appsHelper is likewise downloadSource itself.
     */
    @JvmField val updatedApps: MutableList<AppEntry> = pendingUpdates
    @JvmField var refreshListener: ((ApplicationsEvent) -> Unit)? = null
    @JvmField val appsHelper: IconSource = downloadSource

    @JvmField var searchJob: Job? = null

    /**
     * Returns true only when a save was started; the queue is cleared on the calling thread before
     * the save runs, so a second call right after returns false.
     */
    fun commitUpdateApps(): Boolean {
        if (pendingUpdates.isNotEmpty()) {
            // The save takes a copy, so updates added while it runs stay pending for the next one.
            val updates = pendingUpdates.toList()
            pendingUpdates.clear()
            viewModelScope.launch {
                // The write runs on the IO dispatcher inside viewModelScope, so it is cancelled if
                // the ViewModel is cleared before it finishes.
                withContext(Dispatchers.IO) { appRepository.save(updates) }
            }
            return true
        }
        return false
    }


    fun refresh(): Boolean = commitUpdateApps()

    /** Saves the apps edited on the page that is left. */
    fun onViewPaused() {
        // The Saving event is sent only when there was something to save.
        if (commitUpdateApps()) refreshListener?.invoke(ApplicationsEvent.Saving)
    }

    /**
     * Passes this model to buildItems so the headers can read string resources from its
     * Application.
     */
    fun createItems(apps: List<AppEntry>, filter: AppsFilter): List<AppEntry> = buildItems(this, apps, filter)

    companion object {
        /**
         * Sorts the apps for the given filter and, where the filter groups them,
         * puts a header item with the group size before each group.
         */
        @JvmStatic
        fun buildItems(model: ApplicationsViewModel, apps: List<AppEntry>, filter: AppsFilter): List<AppEntry> {
            return when (filter) {
                // This filter gets a plain sort with no headers.
                AppsFilter.ActiveNetwork -> apps.sortedWith(ItemKeyComparator<AppEntry>())
                AppsFilter.InternetAccess -> {
                    val titles = mutableListOf<AppEntry>()
                    // Apps with isAllowed set are listed as allowed, and the rest as blocked.
                    val allowed = apps.filter { it.isAllowed }
                    val blocked = apps.filter { !it.isAllowed }
                    // A header is added only for a non-empty group, so 3 allowed and 2 blocked
                    // apps give 7 items: header, 3 allowed, header, 2 blocked; with none blocked
                    // there are only 4.
                    if (allowed.isNotEmpty()) {
                        titles.add(
                            AppDetails("", -1,
                                model.getApplication<Application>()
                                    .getString(R.string.allowed_applications, allowed.size),
                                false, false, null, null, null))
                    }
                    titles.addAll(allowed.sortedWith(ItemKeyComparator<AppEntry>()))
                    if (blocked.isNotEmpty()) {
                        titles.add(
                            AppDetails("", -1,
                                model.getApplication<Application>()
                                    .getString(R.string.blocked_applications, blocked.size),
                                false, false, null, null, null))
                    }
                    titles.addAll(blocked.sortedWith(ItemKeyComparator<AppEntry>()))
                    titles
                }
                AppsFilter.HighestCost -> {
                    val titles = mutableListOf<AppEntry>()
                    TrafficType.values().forEach { type ->
                        val list = apps.filter { info -> if (info is App) info.trafficType == type else info is AppGroup && info.findApp().trafficType == type }
                        if (list.isNotEmpty()) {
                            titles.add(AppDetails("", -1,
                                model.getApplication<Application>().getString(when(type) {
                                    TrafficType.Free -> R.string.free_apps
                                    TrafficType.International -> R.string.international_apps
                                    TrafficType.National -> R.string.national_apps
                                    TrafficType.Messaging -> R.string.messaging_apps
                                }, list.size),
                                false, false, null, null, null))
                            titles.addAll(list.sortedWith(ItemKeyComparator<AppEntry>()))
                        }
                    }
                    titles
                }
            }
        }
    }

    class DiffCallback(
        val oldList: List<AppEntry>,
        val newList: List<AppEntry>,
        val forceUpdate: Boolean
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are matched by contentKey alone, so an entry whose other fields changed still
            // counts as the same row.
            return oldList[oldItemPosition].contentKey == newList[newItemPosition].contentKey
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // When forceUpdate is true, every matched row reports changed contents and is rebound,
            // even if the entries are equal.
            return oldList[oldItemPosition] == newList[newItemPosition] && !forceUpdate
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }
    }
}
