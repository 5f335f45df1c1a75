/*
 * Tests the application list three ways. GetAppsContinuation, driven by ApplicationsViewModel,
 * filters and groups a fixed set of four apps under headers. MainActivity's applications section
 * shows the apps stored in the component's DAO as rows. AppsListAdapter narrows its shown apps by
 * a search query. Three of the apps are user apps and one is a system app; each grouping is
 * checked by the labels it returns, headers included.
 */
package app.control

import android.os.Looper
import android.widget.TextView
import androidx.datastore.preferences.core.preferencesOf
import androidx.room.Room
import app.di.AppComponent
import app.di.PreferenceKeys
import app.purchase.App
import app.purchase.AppEntry
import app.repository.AppRepository
import app.resume.layOut
import app.resume.runWithMainLooper
import androidx.recyclerview.widget.RecyclerView
import com.evsarel.paquetes.DatwallApplication
import com.evsarel.paquetes.R
import com.evsarel.paquetes.data.DbContext
import com.evsarel.paquetes.ui.MainActivity
import com.evsarel.paquetes.waitUntil
import com.google.android.material.navigation.NavigationView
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = DatwallApplication::class)
class ApplicationsListTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds an App whose uid is the package name's hash; only the allowed, system and
     * traffic-type flags vary.
     */
    private fun app(packageName: String, name: String, allowed: Boolean, system: Boolean = false, type: TrafficType = TrafficType.International) =
        App(packageName, packageName.hashCode(), name, 1L, allowed, false, false, false, false, system, false, type, null, null, null)

    private val apps = listOf(
        app("org.mail", "Mail", allowed = true),
        app("org.game", "Game", allowed = false, type = TrafficType.National),
        app("org.maps", "Maps", allowed = false),
        app("android.settings", "Settings", allowed = true, system = true))

    /**
     * The repository uses an in-memory Room database, so each model starts empty and nothing is
     * left on disk.
     */
    private fun model() = ApplicationsViewModel(context,
        AppRepository(context, Gson(), Room.inMemoryDatabaseBuilder(context, DbContext::class.java).build().getAppDao()),
        IconManager(context))

    /**
     * Calls the continuation with the fixed apps and a preferences value holding the filter's
     * name. It returns the labels of the second part of the result, headers included.
     */
    private fun items(model: ApplicationsViewModel, key: String, filter: Filter) = runBlocking {
        GetAppsContinuation(model, key)(apps, preferencesOf(PreferenceKeys.FILTER to filter.name))
    }.second.map { (it as AppEntry).label }

    @Test
    fun filterGivesTheUserOrSystemAppsGroupedAsChosen() {
        val model = model()
        // InternetAccess puts 1 allowed app under one header and 2 blocked apps under the other;
        // the system app is left out of user_apps.
        assertEquals(listOf(context.getString(R.string.allowed_applications, 1), "org.mail",
            context.getString(R.string.blocked_applications, 2), "org.game", "org.maps"),
            items(model, "user_apps", Filter.InternetAccess))
        // The continuation also records, in the model, the filter it read from the preferences.
        assertEquals(Filter.InternetAccess, model.filter)
        // HighestCost groups by traffic type: Game is national; Mail and Maps are international.
        assertEquals(listOf(context.getString(R.string.national_apps, 1), "org.game",
            context.getString(R.string.international_apps, 2), "org.mail", "org.maps"),
            items(model, "user_apps", Filter.HighestCost))
        // The system_apps key keeps only the system app, with no headers.
        assertEquals(listOf("android.settings"), items(model, "system_apps", Filter.ActiveNetwork))
    }

    @Test
    fun applicationsSectionShowsTheUserAppsAsRows() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runWithMainLooper {
            // The apps are inserted into the DAO of the app's own component, which is the one the
            // section reads.
            val dao = ((context as DatwallApplication).generatedComponent() as AppComponent).createAppRepository().dao
            apps.forEach { dao.insert(it) }
        }
        main.findViewById<NavigationView>(R.id.navigation)!!.menu.performIdentifierAction(R.id.section_applications, 0)
        var list: RecyclerView? = null
        // the three user apps under their two headers
        waitUntil {
            // Only the resumed AppsListFragment counts, since the container may hold other list
            // pages that are not on screen.
            list = main.supportFragmentManager.findFragmentById(R.id.main_container)!!.childFragmentManager.fragments
                .filterIsInstance<AppsListFragment>().firstOrNull { it.isResumed }?.view?.findViewById(R.id.apps_list)
            // 5 items are the 3 user apps plus the 2 headers of the default grouping.
            list?.adapter?.itemCount == 5
        }
        // Laying the list out creates its row views, so their children can be read.
        val rows = list!!.also { layOut(it) }
        // each a row on screen
        assertEquals(listOf("Mail", "Game", "Maps"), (0 until rows.childCount)
            .mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.text_app_name)?.text?.toString() })
    }

    @Test
    fun searchKeepsTheMatchingApps() {
        // An adapter built directly over all four apps, with no fragment lifecycle.
        val adapter = AppsListAdapter(AppsListFragment(), "user_apps", IconManager(context), Filter.ActiveNetwork, apps)
        // The search is launched on the main dispatcher, so it runs only when the main looper is
        // idled below.
        CoroutineScope(Dispatchers.Main).launch { ScheduleSearchQueryContinuation("MA", adapter)(this) }
        // Moving the clock 300 ms lets the scheduled search run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // MA matches Mail and Maps regardless of case.
        assertEquals(listOf("org.mail", "org.maps"), adapter.displayedItems.map { it.label })
        // Searching narrows only displayedItems; items still holds all 4 apps.
        assertEquals(4, adapter.items.size)
    }
}
