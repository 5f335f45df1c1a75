/*
 * Loads usage rows for a SIM in the view model's time range, groups them into hourly or daily
 * buckets, and publishes the result. The range comes from UsageGeneralViewModel.getRange. The rows
 * are fetched by calling a UsageGeneralInRangeTimeContinuation as the block of withContext on the
 * repository's dispatcher, then filtered by SIM and type. Consecutive rows in the same bucket are
 * summed into that bucket's first row. A zero-byte row stamped now is then appended, and the list
 * goes to itemsFlow with its period.
 */
package app.resume

import app.purchase.UsageGeneral
import app.repository.UsageGeneralInRangeTimeContinuation
import app.repository.UsageGeneralRepository
import org.apache.commons.lang3.time.DateUtils
import com.evsarel.paquetes.repositories.models.BytesBag
import com.evsarel.paquetes.ui.resume.ResumeViewModel
import com.evsarel.paquetes.ui.resume.UsageGeneralViewModel
import helpers.DateCalendarUtils.Period
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class GetUsageCoroutine(
    private val model: UsageGeneralViewModel,
    private val simId: String,
    private val dataType: BytesBag.BagType?
) {
    suspend fun invoke() {
        var periodType = Period.DAY
        val range = UsageGeneralViewModel.getRange(model, simId, dataType)
        if (model.filter == ResumeViewModel.Filter.LAST_12H ||
            model.filter == ResumeViewModel.Filter.LAST_24H
        ) {
            periodType = Period.MINUTE
        }
        val items = withContext(Dispatchers.IO) {
            // The cast assumes trafficRecorder is a UsageGeneralRepository; any other type throws
            // ClassCastException.
            val repo = model.trafficRecorder as UsageGeneralRepository
            withContext(
                repo.dispatcher,
                UsageGeneralInRangeTimeContinuation(repo, range.first, range.second)
            )
        }.filter {
            // Keeps only rows of this SIM and whose type matches dataType (any type when null).
            it.simId == simId && (dataType == null || it.type == dataType)
        }
        // Merge consecutive usages that fall in the same hour (MINUTE) or the same day (DAY)
        val list = ArrayList<UsageGeneral>()
        // This is the current bucket head. Merged bytes are added to this row object in place, so
        // rows returned by the repository are mutated.
        var last: UsageGeneral? = null
        for (item in items) {
            if (last == null) {
                //Primera
                last = item
            } else {
                val itemDate = item.date
                val lastDate = last.date
                // MINUTE buckets span the clock hour of last. For example, last at 10:15 gives
                // 10:00:00.000 to 10:59:59.999, so an item at 10:40 merges.
                val inLimit = if (periodType == Period.MINUTE) {
                    val firstMin = DateUtils.setMilliseconds(
                        DateUtils.setSeconds(DateUtils.setMinutes(Date(lastDate), 0), 0),
                        0
                    ).time
                    val lastMin = DateUtils.setMilliseconds(
                        DateUtils.setSeconds(DateUtils.setMinutes(Date(lastDate), 59), 59),
                        999
                    ).time
                    firstMin <= itemDate && itemDate <= lastMin
                } else {
                    val firstHour = DateUtils.setMilliseconds(
                        DateUtils.setSeconds(
                            DateUtils.setMinutes(try {
                                DateUtils.setHours(Date(lastDate), 0)
                            } catch (ex: IllegalArgumentException) {
                                DateUtils.setHours(Date(lastDate), 1)
                            }, 0),
                            0
                        ),
                        0
                    ).time
                    val lastHour = DateUtils.setMilliseconds(
                        DateUtils.setSeconds(
                            DateUtils.setMinutes(
                                DateUtils.setHours(Date(lastDate), 23), 59
                            ),
                            59
                        ),
                        999
                    ).time
                    firstHour <= itemDate && itemDate <= lastHour
                }
                // The window stays anchored on the bucket's first row, since merging changes bytes
                // but not date.
                if (inLimit) {
                    last.bytes += item.bytes
                } else {
                    list.add(last)
                    last = item
                }
            }
        }
        // Flushes the last open bucket; the list stays empty when no row passed the filter.
        last?.let { list.add(it) }
        // Closing empty entry at the current time
        if (items.isNotEmpty()) {
            list.add(
                UsageGeneral(System.currentTimeMillis(), items[0].type, 0, items[0].simId)
            )

        }
        model.itemsFlow.value = Pair(list, periodType)

    }

}
