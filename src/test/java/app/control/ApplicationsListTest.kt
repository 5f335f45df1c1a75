package app.control

import android.os.Looper
import androidx.datastore.preferences.core.preferencesOf
import androidx.room.Room
import app.di.PreferenceKeys
import app.purchase.App
import app.purchase.SimInfo
import app.repository.AppRepository
import com.evsarel.paquetes.R
import com.evsarel.paquetes.data.DbContext
import com.evsarel.paquetes.repositories.models.TrafficType
import com.evsarel.paquetes.ui.applications.ApplicationsViewModel
import com.evsarel.paquetes.ui.applications.Filter
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import managers.IconManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ApplicationsListTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun app(packageName: String, name: String, allowed: Boolean, system: Boolean = false, type: TrafficType = TrafficType.International) =
        App(packageName, packageName.length, name, 1L, allowed, false, false, false, false, system, false, type, null, null, null)

    private val apps = listOf(
        app("org.mail", "Mail", allowed = true),
        app("org.game", "Game", allowed = false, type = TrafficType.National),
        app("org.maps", "Maps", allowed = false),
        app("android.settings", "Settings", allowed = true, system = true))

    private fun model() = ApplicationsViewModel(context,
        AppRepository(context, Gson(), Room.inMemoryDatabaseBuilder(context, DbContext::class.java).build().askDao()),
        IconManager(context))

    private fun items(model: ApplicationsViewModel, key: String, filter: Filter) = runBlocking {
        GetAppsContinuation(model, key)(apps, preferencesOf(PreferenceKeys.FILTER to filter.name))
    }.second.map { (it as SimInfo).label }

    @Test
    fun filterGivesTheUserOrSystemAppsGroupedAsChosen() {
        val model = model()
        assertEquals(listOf(context.getString(R.string.allowed_applications, 1), "org.mail",
            context.getString(R.string.blocked_applications, 2), "org.game", "org.maps"),
            items(model, "user_apps", Filter.InternetAccess))
        assertEquals(Filter.InternetAccess, model.filter)
        assertEquals(listOf(context.getString(R.string.national_apps, 1), "org.game",
            context.getString(R.string.international_apps, 2), "org.mail", "org.maps"),
            items(model, "user_apps", Filter.HighestCost))
        assertEquals(listOf("android.settings"), items(model, "system_apps", Filter.ActiveNetwork))
    }

    @Test
    fun searchKeepsTheMatchingApps() {
        val adapter = AppsListAdapter(AppsListFragment(), "user_apps", IconManager(context), Filter.ActiveNetwork, apps)
        CoroutineScope(Dispatchers.Main).launch { ScheduleSearchQueryContinuation("MA", adapter)(this) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(listOf("org.mail", "org.maps"), adapter.displayedItems.map { it.label })
        assertEquals(4, adapter.items.size)
    }
}
