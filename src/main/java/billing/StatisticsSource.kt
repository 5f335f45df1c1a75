/*
 * Both queries suspend and return a DataSize. One covers a start–end time range per TimeUnit, the
 * other the given package cycles.
 */
package billing

import app.common.model.DataSize
import app.purchase.UserPackage
import java.util.concurrent.TimeUnit

/** Averages of the data used and of the data left (managers.StatisticsManager). */
interface StatisticsSource {
    suspend fun getAverage(startTime: Long, endTime: Long, averageUnit: TimeUnit): DataSize

    suspend fun getRemainder(unit: TimeUnit, accountantCycles: List<UserPackage>): DataSize
}
