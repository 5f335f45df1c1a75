/*
 * Keeps each SIM's data bags in a repository in step with purchases, promotions, server state and
 * measured traffic. Purchases and bonuses raise a bag's bytes and reset or set its clock. Reported
 * usage is drained in a fixed order: the messaging bag first, its overflow into the national bag,
 * national overflow into international traffic, which is halved in the promo window and then
 * spread over sorted bags. processUserDataBytes drains one bag, starts its clock on first use,
 * saves it and records what it consumed. Each operation reads a fresh bag list, changes it in
 * memory and writes it back.
 */
package managers

import billing.DataBytesService
import billing.SubscriptionSource
import com.evsarel.paquetes.data.DataPackages.DataPackageKey
import com.evsarel.paquetes.repositories.models.BytesBag
import com.evsarel.paquetes.repositories.models.BytesBag.BagType
import app.history.TrafficRecorder
import app.repository.UserDataBytesRepository
import app.purchase.DataPackage
import app.purchase.UsageGeneral
import app.purchase.UserPackage
import helpers.SimInfoHelper.SimSlot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import org.apache.commons.lang3.time.DateUtils
import kotlin.math.abs

/**
 * The repository owns the bag rows, and the subscription source picks the SIM whose bags are
 * charged; the traffic recorder receives one usage entry per drained bag.
 */
class UserDataBytesManager(

    private val repository: UserDataBytesRepository,

    private val subscriptions: SubscriptionSource,

    private val trafficRecorder: TrafficRecorder

) : DataBytesService {

    override suspend fun addDataBytes(dataPackage: DataPackage, iccid: String) {


        // A daily bag purchase touches only the DailyBag row and adds the package's bytesLte to
        // it. Any other package updates the three international and national rows below.
        if (dataPackage.id == DataPackageKey.DailyBag) {

            val bag = withContext(Dispatchers.IO) {
                repository.getUserPackage(iccid, BagType.DailyBag)
            }

            bag.bytes += dataPackage.bytesLte
            bag.initialBytes = bag.bytes
            // Zero start and expiry mean the clock is not running yet; processUserDataBytes starts
            // it on first use.
            bag.startTime = 0
            bag.expiry = 0

            withContext(Dispatchers.IO) {
                repository.update(bag)
            }

            return

        }

        val bags = withContext(Dispatchers.IO) {
            repository.getUserPackages(iccid)
        }

        // first throws if the user has no bag of this type. Example: 100 bytes left plus a
        // 500-byte package gives bytes and initialBytes of 600.
        bags.first { it.type == BagType.International }.apply {

            bytes += dataPackage.bytes
            initialBytes = bytes
            startTime = 0
            expiry = 0

        }

        bags.first { it.type == BagType.InternationalLte }.apply {

            bytes += dataPackage.bytesLte
            initialBytes = bytes
            startTime = 0
            expiry = 0

        }

        bags.first { it.type == BagType.National }.apply {

            // National bytes are replaced by the package's bonus, not added, so any unused
            // national balance is lost.
            bytes = dataPackage.bonusCuBytes
            initialBytes = dataPackage.bonusCuBytes
            startTime = 0
            expiry = 0

        }

        withContext(Dispatchers.IO) {
            repository.updateAll(bags)
        }

    }

    override suspend fun addMessagingBag(iccid: String, dataPackage: DataPackage) {

        val bags = withContext(Dispatchers.IO) {
            repository.getUserPackages(iccid)
        }

        // A SIM without a messaging bag is silently skipped. Unlike data bags, this bag's 30-day
        // clock starts at purchase time.
        bags.firstOrNull { it.type == BagType.MessagingBag }?.apply {
            bytes += dataPackage.bytes
            initialBytes = bytes
            startTime = System.currentTimeMillis()
            // 30 days
            expiry = System.currentTimeMillis() + 2592000000L

            repository.update(this@apply)
        }

    }

    override suspend fun addPromoBonus(iccid: String, bytes: Long, lteBytes: Long) {

        val userPackages = withContext(Dispatchers.IO) {
            repository.getUserPackages(iccid)
        }

        // Every bag except the daily one gets the new 30-day expiry below, not only the two promo
        // bags, and all of them are written back.
        val dataPackages = userPackages.filter { it.type != BagType.DailyBag }

        dataPackages.forEach {

                if (it.type == BagType.PromoBonus) {

                    it.bytes += bytes
                    it.initialBytes = it.bytes
                    it.startTime = System.currentTimeMillis()

                }

                if (it.type == BagType.PromoBonusLte) {

                    it.bytes += lteBytes
                    it.initialBytes = it.bytes
                    it.startTime = System.currentTimeMillis()

                }

                // 30 days
                it.expiry = System.currentTimeMillis() + 2592000000L

            }

        withContext(Dispatchers.IO) {
            repository.updateAll(dataPackages)
        }

    }

    /**
     * setDays sets the day of the month, so the window runs from about 00:01 on the 1st to about
     * 00:01 on the 6th of the current month. Inside it, 1000 bytes are charged as 500.
     */
    fun applyPromoDiscount(bytes: Long): Long {

        val purchaseDate = System.currentTimeMillis()
        val currentDate = System.currentTimeMillis()

        val monday = DateUtils.setMinutes(DateUtils.setHours(DateUtils.setDays(Date(purchaseDate), 1), 0), 1)

        val sunday = DateUtils.setMinutes(DateUtils.setHours(DateUtils.setDays(Date(purchaseDate), 6), 0), 1)

        //Apply promotion
        if (Date(purchaseDate).after(monday) && Date(currentDate).before(sunday)) {
            return bytes / 2
        }

        return bytes
    }

    /**
     * Returns the bytes this bag could not absorb, so callers can pass the rest to the next bag.
     * An inactive or expired bag absorbs nothing, and nothing is saved or recorded for it.
     */
    suspend fun processUserDataBytes(userPackage: UserPackage, bytesToProcess: Long): Long {

        if (!userPackage.isActivated() || userPackage.isExpired()) {
            return bytesToProcess
        }

        val remainderBytes: Long
        val processedBytes = userPackage.bytes - bytesToProcess

        // Example: a bag with 300 bytes and 500 to process ends at 0, returns 200, and records 300
        // as used.
        if (processedBytes < 0) {

            userPackage.bytes = 0
            remainderBytes = abs(processedBytes)

        } else {

            userPackage.bytes = processedBytes
            remainderBytes = 0
        }

        //Start package expiry (one day for the daily bag, 30 days otherwise)
        if (userPackage.startTime == 0L) {

            userPackage.startTime = System.currentTimeMillis()
            userPackage.expiry = System.currentTimeMillis() + if (userPackage.type == BagType.DailyBag) 86400000L else 2592000000L
        }

        withContext(Dispatchers.IO) {

            repository.update(userPackage)

            // The bytes this bag took; what it could not take is recorded by the next bag
            trafficRecorder.create(
                UsageGeneral(
                    System.currentTimeMillis(),
                    userPackage.type,
                    bytesToProcess - remainderBytes,
                    userPackage.simId
                )
            )
        }

        return remainderBytes
    }

    /**
     * Charges every bag except National and MessagingBag, in getSortOrder order. Traffic still
     * left after the last bag is not stored anywhere.
     */
    suspend fun registerLteTraffic(totalTraffic: Long, iccid: String) {

        var remainingTraffic = totalTraffic

        val userPackages = withContext(Dispatchers.IO) {
            repository.getUserPackages(iccid)
        }

        val dataPackages = userPackages.filter { it.type != BagType.National && it.type != BagType.MessagingBag }
        val sortedPackages = dataPackages.sortedBy { it.getSortOrder() }

        for (userPackage in sortedPackages) {

            // Stops once the traffic is used up, so later bags are neither saved nor recorded.
            if (remainingTraffic <= 0) {
                break
            }

            remainingTraffic = processUserDataBytes(userPackage, remainingTraffic)

        }

    }

    /**
     * Nothing is charged when no subscription is assigned to the data slot. The discount bytes are
     * added to the international amount before any bag is charged.
     */
    override suspend fun registerTraffic(bytes: Long, discount: Long, nationalBytes: Long, messagingBytes: Long, isLteConnection: Boolean) {

        val sim = subscriptions.getSubscriptionForSlot(SimSlot.DATA) ?: return

        var internationalTraffic = bytes + discount
        var nationalTraffic = nationalBytes

        //Process Messaging Bag
        if (messagingBytes > 0) {

            val messagingBags = withContext(Dispatchers.IO) {
                repository.getUserPackages(sim.simId)
            }

            // first throws if messagingBytes is positive but the SIM has no messaging bag.
            // Messaging overflow joins the national traffic.
            messagingBags.first { it.type == BagType.MessagingBag }.apply {

                if (this.bytes < messagingBytes) {

                    nationalTraffic += messagingBytes - this.bytes
                    this.bytes = 0

                } else {

                    this.bytes -= messagingBytes
                }

                withContext(Dispatchers.IO) {
                    repository.update(this@apply)
                }

            }

        }

        //Process National Bag
        if (nationalTraffic > 0) {

            val userPackages = withContext(Dispatchers.IO) {
                repository.getUserPackages(sim.simId)
            }

            userPackages.first { it.type == BagType.National }.apply {

                // Example: a national bag with 100 bytes and 250 of national traffic goes to 0,
                // and 150 bytes move to international traffic.
                val processedBytes = this.bytes - nationalTraffic

                if (processedBytes < 0) {

                    internationalTraffic += abs(processedBytes)
                    this.bytes = 0

                } else {

                    this.bytes -= nationalTraffic

                }

                withContext(Dispatchers.IO) {
                    repository.update(this@apply)
                }

            }

        }

        //Apply Promo Discount to total
        internationalTraffic = applyPromoDiscount(internationalTraffic)

        //Apply Traffic to the remaining bags
        if (isLteConnection) {
            // LTE traffic may draw on every remaining data bag. Other connections use only the
            // PromoBonus and International bags.
            registerLteTraffic(internationalTraffic, sim.simId)
        } else {
            registerTraffic(internationalTraffic, sim.simId)
        }

    }

    /**
     * Draws only on PromoBonus and International bags, in getSortOrder order. Traffic left after
     * both is dropped.
     */
    suspend fun registerTraffic(totalTraffic: Long, iccid: String) {

        var remainingTraffic = totalTraffic

        val userPackages = withContext(Dispatchers.IO) {
            repository.getUserPackages(iccid)
        }

        val dataPackages = userPackages.filter { it.type == BagType.PromoBonus || it.type == BagType.International }
        val sortedPackages = dataPackages.sortedBy { it.getSortOrder() }

        for (userPackage in sortedPackages) {

            if (remainingTraffic <= 0) {
                break
            }

            remainingTraffic = processUserDataBytes(userPackage, remainingTraffic)

        }

    }

    /**
     * Server bytes and expiry replace the local values. initialBytes is only ever raised. A server
     * bag type with no local match throws.
     */
    override suspend fun synchronizeUserDataBytes(serverBags: List<BytesBag>, iccid: String) {

        val dbBags = withContext(Dispatchers.IO) {
            repository.getUserPackages(iccid)
        }

        //Process Server Synchronization
        serverBags.forEach { serverBag ->

            dbBags.first { it.type == serverBag.type }.apply {

                // first throws if a server bag type has no local row. The loop stops there, and
                // nothing is written.
                this.bytes = serverBag.bytes
                this.expiry = serverBag.expiry

                if (this.initialBytes < serverBag.bytes) {
                    this.initialBytes = serverBag.bytes
                }

                // one day for the daily bag, 30 days otherwise
                this.startTime = serverBag.expiry - if (this.type == BagType.DailyBag) 86400000L else 2592000000L
            }

        }

        // Every local bag is written, including types the server list did not mention, which keep
        // their current values.
        withContext(Dispatchers.IO) {
            repository.updateAll(dbBags)
        }

    }

}
