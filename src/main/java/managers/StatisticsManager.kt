/*
 * Derives per-time-unit data rates: getAverage divides the total recorded usage over an interval
 * by the number of whole units in it, and getRemainder divides the bytes of the user's usable
 * packages by the units left until their latest expiry. Both reject units finer than hours. Which
 * packages getRemainder counts depends on an LTE flag read from the internal data store.
 */
package managers

import android.content.Context
import app.common.model.DataSize
import app.di.PreferenceKeys
import app.di.getInternalDataStore
import kotlinx.coroutines.flow.firstOrNull
import app.purchase.UserPackage
import app.repository.UserDataBytesRepository
import org.apache.commons.lang3.time.DateUtils
import billing.StatisticsSource
import billing.SubscriptionSource
import com.evsarel.paquetes.data.DataPackages
import com.evsarel.paquetes.data.DataPackages.DataPackageKey
import com.evsarel.paquetes.repositories.models.BytesBag.BagType
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/***
 * Implementation of application statistics.
 */
class StatisticsManager(val context: Context, val usageManager: NetworkUsageManager, val settings: UserDataBytesRepository, subscriptionSource: SubscriptionSource) : StatisticsSource{

    @Throws(IllegalArgumentException::class)
    override suspend fun getAverage(startTime: Long, endTime: Long, averageUnit: TimeUnit): DataSize {
        // TimeUnit compares by enum order, so only HOURS and DAYS pass.
        if(averageUnit < TimeUnit.HOURS) throw IllegalArgumentException()
        if(startTime >= endTime) throw IllegalArgumentException()
        val total = usageManager.getUsageTotal(startTime, endTime)
        // convert truncates: 90 minutes in HOURS gives 1, and 30 minutes gives 0, which the clamp
        // below raises to 1 to avoid dividing by zero.
        var units = averageUnit.convert(endTime - startTime, TimeUnit.MILLISECONDS)
        if(units < 1){ // When less than one unit
            units = 1
        }

        // Integer division, e.g. 5000 bytes over 2 hours gives 2500 per hour; a non-positive total
        // yields 0.
        return if (total.getTotal().sizeBytes > 0) DataSize(total.getTotal().sizeBytes / units) else DataSize(0)
    }

    @Throws(IllegalArgumentException::class)
    override suspend fun getRemainder(unit: TimeUnit, accountantCycles: List<UserPackage>): DataSize {
        // Not valid time unit
        if(unit < TimeUnit.HOURS) throw IllegalArgumentException()

        val lteEnabled = withContext(Dispatchers.IO){
            // A missing store entry or key counts as LTE disabled.
            context.getInternalDataStore().data.firstOrNull()?.get(PreferenceKeys.lteEnabled) ?: false
        }

        val filteredCycles = arrayListOf<UserPackage>()

        /***
         * Check if LTE is enabled to remove National and Messaging bags
         */
        if(lteEnabled){
            // With LTE on, every bag type except National and MessagingBag is kept, provided it is
            // unexpired and activated.
            accountantCycles.forEach {
                if(
                    // National and Messaging bags are removed
                    it.type != BagType.National && it.type != BagType.MessagingBag
                    // Expired cycles are removed
                    && !it.isExpired()
                    // Only activated cycles
                    && it.isActivated()
                ){
                    filteredCycles.add(it)
                }
            }

        }else{
            // With LTE off, only International and PromoBonus bags count.
            accountantCycles.forEach {
                if(
                    // Keep only International and promo bags
                    (it.type == BagType.International || it.type == BagType.PromoBonus)
                    // Only active cycles
                    && !it.isExpired() && it.isActivated()

                ){
                    filteredCycles.add(it)
                }
            }
        }

        if(filteredCycles.isNotEmpty()) {
            var maxDate: Long = 0
            var dataBytes: Long = 0
            var acceptsExtended = false

            // Bytes are summed over all kept cycles while maxDate tracks the latest expiry; any
            // cycle other than DailyBag allows the 30-day fallback below.
            filteredCycles.forEach { cycle ->

                if(cycle.expiry > maxDate){
                    maxDate = cycle.expiry
                }

                dataBytes += cycle.bytes
                if(cycle.type != BagType.DailyBag){
                    acceptsExtended = true
                }
            }

            // Add default
            val currentDate = Date()

            // maxDate stays 0 only when no kept cycle has a positive expiry; the fallback end is
            // then 30 days away, or the DailyBag package duration, which first throws on if that
            // package is absent.
            if(maxDate == 0L) {
                val days = if(acceptsExtended){
                    30
                } else DataPackages.packages.first { p -> p.id == DataPackageKey.DailyBag }.duration

                maxDate = DateUtils.addDays(
                    currentDate,
                    days
                ).time
            }

            // E.g. an expiry 36 hours ahead in DAYS gives 1 unit; an expiry already past gives a
            // negative count, which the clamp raises to 1 so all bytes are returned.
            var units = unit.convert(
                 maxDate - currentDate.time,
                TimeUnit.MILLISECONDS)

            // Set a minimum for units
            if (units < 1) {
                units = 1
            }

            // Integer division truncates any remainder of bytes.
            return DataSize(dataBytes / units)
        }

        // No usable package means nothing remains to spread.
        return DataSize(0)
    }
}
