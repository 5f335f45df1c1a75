/*
 * Turns the app list and stored preferences into the filter in force plus the items to show. It
 * waits 500 ms, reads the filter name that SetFilterContinuation saves, and records it on the view
 * model. On the default dispatcher the nested class then keeps user or system apps by key and has
 * the model build the items.
 */
package app.control

import androidx.datastore.preferences.core.Preferences
import app.purchase.AppEntry
import com.evsarel.paquetes.ui.applications.ApplicationsFilter
import com.evsarel.paquetes.ui.applications.ApplicationsViewModel
import app.di.PreferenceKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class GetAppsContinuation(private val model: ApplicationsViewModel, private val key: String) : suspend (List<AppEntry>, Preferences) -> Pair<ApplicationsFilter, List<Any>> {

    /** For the Java callers, which pass a continuation too (unused). */
    constructor(model: ApplicationsViewModel, key: String, completion: Continuation<*>?) : this(model, key)

    override suspend operator fun invoke(apps: List<AppEntry>, prefs: Preferences): Pair<ApplicationsFilter, List<Any>> {
        delay(500)

        // With no stored name, InternetAccess is used; a stored name that is not an enum constant
        // makes valueOf throw.
        val filter = ApplicationsFilter.valueOf(prefs[PreferenceKeys.FILTER] ?: ApplicationsFilter.InternetAccess.name)
        model.filter = filter
        return withContext(Dispatchers.Default) {
            GetAppsFilterContinuation(model, key, filter, apps).run()
        }
    }

    private class GetAppsFilterContinuation(
        private val model: ApplicationsViewModel,
        private val key: String,
        private val filter: ApplicationsFilter,
        private val apps: List<AppEntry>
    ) {
        fun run(): Pair<ApplicationsFilter, List<Any>> {
            // Any key other than these two throws.
            val validApps = when (key) {
                "user_apps" -> apps.filter { !it.isSystem }
                "system_apps" -> apps.filter { it.isSystem }
                else -> throw IllegalArgumentException("Incorrect key")
            }

            return Pair(filter, model.createItems(validApps, filter))
        }
    }
}
