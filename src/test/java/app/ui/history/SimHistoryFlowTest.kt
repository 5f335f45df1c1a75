/*
 * Feeds a fixed list of purchases for two SIMs through SimHistoryFlow for one SIM and checks the
 * rows it emits: a month header item, then that month's purchases. Only the first emission of the
 * flow is read, so the test covers the rows built from one purchase list and not any later
 * updates.
 */
package app.ui.history

import app.purchase.PurchasedPackage
import billing.OperatorSource
import com.evsarel.paquetes.data.DataPackages.DataPackageKey
import com.evsarel.paquetes.ui.history.HistoryViewModel
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SimHistoryFlowTest {
    /**
     * Builds a timestamp at noon with milliseconds cleared, so two calls with the same month and
     * day give equal values, which the timestamp assertion below relies on; month is the
     * zero-based Calendar constant.
     */
    private fun date(month: Int, day: Int) = Calendar.getInstance().apply { set(2024, month, day, 12, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis

    /**
     * Every purchase shares the carrier source and package key; only id, date, SIM and pending
     * vary between them.
     */
    private fun purchase(id: Long, date: Long, simId: String, pending: Boolean = false) =
        PurchasedPackage(id, date, OperatorSource.Carrier.USSD, simId, pending, DataPackageKey.DailyBag)

    @Test
    fun purchasesAreGroupedByMonthNewestFirst() = runBlocking {
        val purchases = listOf(
            purchase(1, date(Calendar.MARCH, 3), "sim1"),
            purchase(2, date(Calendar.APRIL, 10), "sim1", pending = true),
            purchase(3, date(Calendar.MARCH, 20), "sim1"),
            purchase(4, date(Calendar.APRIL, 2), "sim1"),
            purchase(5, date(Calendar.APRIL, 5), "sim2"))
        // Purchase 5 belongs to sim2, so only ids 1 to 4 may appear in the rows for sim1.
        val rows = SimHistoryFlow(flowOf(purchases), HistoryViewModel(null, null), "sim1").first()

        val months = rows.filterIsInstance<HistoryViewModel.HistoryItem>()
        // April: two purchases, one still pending; March: two purchases
        assertEquals(listOf(2 to 1, 2 to 2), months.map { it.count to it.units })
        // Each month header takes the date of the newest purchase in that month: April 10 over
        // April 2, and March 20 over March 3.
        assertEquals(listOf(date(Calendar.APRIL, 10), date(Calendar.MARCH, 20)), months.map { it.timestamp })
        // Purchases are mapped to their ids so the list compares with plain Longs: April's header,
        // then ids 2 (April 10) and 4 (April 2), then March's header with 3 (March 20) and 1
        // (March 3), newest first in each month.
        assertEquals(listOf<Any>(months[0], 2L, 4L, months[1], 3L, 1L),
            rows.map { if (it is PurchasedPackage) it.purchaseId else it })
    }
}
