/*
 * Checks that MappedEventsFlow orders events newest first, and that EventsAdapter filters by log
 * level and toggles the fragment's empty view. The binding is built by hand from the inflated
 * layout, so the adapter runs without any fragment lifecycle.
 */
package app.events

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.binding.FragmentEventsBinding
import app.log.LogEvent
import com.evsarel.paquetes.R
import com.peltavik.persistentlog.LogLevel
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventsAdapterTest {
    @Test
    fun eventsAreShownNewestFirstAndFilteredByType() = runBlocking {
        // Dated 1000, 3000 and 2000 ms, the events should come out as b, c, a.
        val events = MappedEventsFlow(flowOf(listOf(
            LogEvent(Date(1000), LogLevel.Info, "a", "first", null),
            LogEvent(Date(3000), LogLevel.Error, "b", "second", null),
            LogEvent(Date(2000), LogLevel.Info, "c", "third", null)))).first()
        assertEquals(listOf("b", "c", "a"), events.map { it.tag })

        // The app theme is applied so that the layout's themed widgets inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_events, null) as LinearLayout
        val fragment = EventsFragment()
        fragment.binding = FragmentEventsBinding(root, root.findViewById(R.id.card_spinner), root.findViewById(R.id.lin_no_data),
            root.findViewById(R.id.progress_bar), root.findViewById(R.id.recycler), root.findViewById(R.id.spinner_filter_events),
            root.findViewById(R.id.toolbar))
        val adapter = EventsAdapter(events, fragment)
        adapter.filterType = LogLevel.Info
        // updateEvents applies the current filterType to the list it is given; Info keeps c and a
        // in their sorted order.
        adapter.updateEvents(adapter.events)
        assertEquals(listOf("c", "a"), adapter.displayedEvents.map { it.tag })
        // A new filter applies to the full list, not to the one shown
        adapter.filterType = LogLevel.Error
        adapter.updateEvents(adapter.events)
        assertEquals(listOf("b"), adapter.displayedEvents.map { it.tag })
        // The empty view stays hidden while at least one event is shown; the Warning filter
        // matches none, so it appears.
        assertEquals(View.GONE, fragment.binding.emptyView.visibility)
        adapter.filterType = LogLevel.Warning
        adapter.updateEvents(adapter.events)
        assertEquals(View.VISIBLE, fragment.binding.emptyView.visibility)
    }
}
