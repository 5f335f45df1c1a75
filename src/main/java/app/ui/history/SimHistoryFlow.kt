/*
 * Regroups the whole purchase list into one SIM's history rows on every upstream emission. group
 * keeps the SIM's purchases newest first, then repeatedly takes out all purchases in the month of
 * the newest one left, until none remain.
 */
package app.ui.history

import app.purchase.PurchasedPackage
import com.evsarel.paquetes.ui.history.HistoryViewModel
import helpers.DateCalendarUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * One SIM's purchases grouped by month, newest month first: each month's HistoryItem (count of
 * purchases, units of confirmed ones) is followed by that month's purchases, newest first.
 */
class SimHistoryFlow(
    private val packages: Flow<List<PurchasedPackage>>,
    private val viewModel: HistoryViewModel,
    private val simId: String
) : Flow<List<Any>> {

    override suspend fun collect(collector: FlowCollector<List<Any>>) {
        packages.map { group(it) }.collect(collector)
    }

    fun group(all: List<PurchasedPackage>): List<Any> {
        val rows = mutableListOf<Any>()
        val purchases = all.filter { it.simId == simId }.sortedByDescending { it.date }.toMutableList()
        val format = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        while (purchases.isNotEmpty()) {
            val month = purchases[0].date
            // Example: two purchases in the newest month, one of them pending, and one older
            // purchase give a header with count 2 and units 1, its two rows, then the older
            // month's header and row.
            val inMonth = purchases.filter { DateCalendarUtils.isInMonth(it.date, month) }
            purchases.removeAll(inMonth)
            // Mask 0x2C takes the defaults of origin, simId and package id; the date is the newest purchase's.
            rows.add(HistoryViewModel.HistoryItem(0L, month, null, null, false, null,
                format.format(Date(month)), inMonth.size, inMonth.count { !it.pending }, 0x2C))
            // Rows stay newest first because inMonth is filtered from the already sorted list.
            rows.addAll(inMonth)
        }
        return rows
    }
}
