/*
 * Keeps the licence as one JSON record of IdentifierInfo in the internal DataStore.
 * getPurchaseHistory asks the server and overwrites the record on success, and every check reads
 * it back through getCarrier. restorePurchase dials the transfer and sets a waiting flag;
 * onPaymentMessage then matches the payment SMS, activates through the server and clears the flag.
 * Listeners hear verification results, while purchase outcomes go to one LiveData.
 */
package managers

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.di.PreferenceKeys
import app.di.getInternalDataStore
import app.model.IdentifierInfo
import app.sims.SimResult
import app.network.LicenseClient
import app.sims.SimManager
import billing.BillingRepository
import billing.BillingRepository.BillingListener
import billing.BillingRepository.PurchaseState
import com.evsarel.paquetes.R
import com.evsarel.paquetes.workers.ActivationWorker
import com.google.gson.Gson
import helpers.LegacyConfigurationHelper
import helpers.NotificationHelper
import helpers.USSDHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

/**
 * The app's licence: the record the licence server gave for this device (stored under
 * PreferenceKeys.TOKEN_KEY), the trial and purchase checks made on it, and the purchase by credit
 * transfer. Only an answer of the server writes the record; without one every check stays closed.
 */
class LicenseRepository(
    private val context: Context,
    private val gson: Gson,
    private val client: LicenseClient,
    private val ussdHelper: USSDHelper,
    private val simManager: SimManager,
    private val notificationHelper: NotificationHelper,
    private val legacyConfigurationHelper: LegacyConfigurationHelper
) : BillingClient {
    /**
     * Insertion-ordered and free of duplicates: a listener added twice is notified once, in the
     * order it was first added. Nothing here removes listeners.
     */
    private val listeners = LinkedHashSet<BillingListener>()

    override fun addListener(billingListener: BillingListener) {
        listeners.add(billingListener)
    }

    override suspend fun getCarrier(): IdentifierInfo? {
        // No stored record, or no DataStore data, gives null, which the checks treat as no
        // licence.
        val token = context.getInternalDataStore().data.firstOrNull()?.get(PreferenceKeys.TOKEN_KEY) ?: return null
        return gson.fromJson(token, IdentifierInfo::class.java)
    }

    /**
     * Asks the server for this device's licence, keeps the answer and tells the listeners, on the
     * main thread, which state it holds.
     */
    override suspend fun getPurchaseHistory(): SimResult<IdentifierInfo> {
        // Without a stored record, the device's ANDROID_ID fills both identifier fields of the
        // request.
        val result = client.verify(getCarrier() ?: IdentifierInfo(deviceId(), deviceId()))
        // A failure leaves the previous record in place, so a device without network keeps its
        // last known state.
        if (result is SimResult.Success) save(result.value)
        withContext(Dispatchers.Main) {
            // Iterating a copy lets a listener add another listener during its callback without a
            // ConcurrentModificationException.
            for (listener in listeners.toList()) {
                when (result) {
                    is SimResult.Failure -> listener.onError(result.error)
                    is SimResult.Success -> {
                        val info = result.value
                        when (info.state) {
                            PurchaseState.Purchased -> listener.onPurchaseVerified(info)
                            // daysFloor 7 with daysUsed 5 leaves 2 and gives true; daysUsed 7
                            // leaves 0 and gives false.
                            PurchaseState.TrialPeriod -> listener.onPurchaseChanged(info, trialDaysLeft(info) > 0)
                            PurchaseState.Discontinued -> listener.onPurchaseRestored(info)
                            PurchaseState.Deprecated, PurchaseState.TooMuchOld -> listener.onPurchaseExpired(info)
                            else -> listener.onPurchaseCancelled(info)
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Every instance returns the one LiveData held in the companion, so an observer sees results
     * posted by any instance.
     */
    override fun getPurchaseLiveData(): LiveData<SimResult<Unit>> = purchaseLiveData

    override suspend fun isSubscribed(): Boolean = getCarrier()?.state == PurchaseState.Purchased

    /**
     * First says whether the licensed features may run: a purchased licence, or a trial with days
     * left. Second is the state of the stored record, Unknown when the server never answered.
     */
    override suspend fun isTrialAvailable(): Pair<Boolean, PurchaseState> {
        val info = getCarrier() ?: return Pair(false, PurchaseState.Unknown)
        val state = info.state ?: PurchaseState.Unknown
        return when (state) {
            PurchaseState.Purchased -> Pair(true, state)
            PurchaseState.TrialPeriod -> Pair(trialDaysLeft(info) > 0, state)
            else -> Pair(false, state)
        }
    }

    /** Dials a product's USSD code count times; the last dial decides. */
    override suspend fun purchaseProduct(productId: String, code: String, count: Int): SimResult<Unit> {
        // With count 0 the loop never runs, and the call fails with an IllegalArgumentException
        // carrying productId. With count 3, only the third dial's outcome is returned and earlier
        // failures are dropped.
        var result: SimResult<Unit> = SimResult.Failure(IllegalArgumentException(productId))
        repeat(count) { result = dial(code) }
        return result
    }

    /**
     * Pays the licence by credit transfer: dials the operator's transfer USSD to the phone the
     * server gave, with the user's transfer key and the price, then waits for the payment SMS.
     */
    override suspend fun restorePurchase(code: String, identifierInfo: IdentifierInfo): SimResult<Unit> {
        val payment = identifierInfo.paymentData
            ?: return SimResult.Failure(IllegalStateException("Sin datos de pago")).also { purchaseLiveData.postValue(it) }
        // The USSD string is built as *234*1*phone*code*price#, so code and price must not contain
        // * or # of their own.
        val result = dial("*234*1*${payment.phoneNumber}*$code*${payment.price}#")
        // Success only means the dial went out. The waiting flag set here makes onPaymentMessage
        // act on the next matching SMS, while a failure is posted at once.
        if (result is SimResult.Success) setAutoRenew(true) else purchaseLiveData.postValue(result)
        return result
    }

    /** Marks (or clears) a purchase as sent and waiting for its payment SMS. */
    override suspend fun setAutoRenew(enabled: Boolean) {
        context.getInternalDataStore().edit { it[WAITING_PURCHASE] = enabled }
    }

    /**
     * Handles an SMS of the bank or the operator. While a purchase waits, a message that tells of
     * a transfer to the payment card or phone asks the server to activate the licence; the server's
     * answer is posted to the purchase stream and, when it activates, noted by a notification.
     * When the server can't be had, ActivationWorker asks it again later.
     */
    suspend fun onPaymentMessage(body: String): SimResult<Unit>? {
        // Returns null, not a failure, for a message it does not handle, so callers can tell an
        // ignored SMS from a failed activation.
        if (context.getInternalDataStore().data.firstOrNull()?.get(WAITING_PURCHASE) != true) return null
        val info = getCarrier() ?: return null
        val payment = info.paymentData ?: return null
        val tail = payment.cardNumber.takeLast(4)
        // A card ending in 1234 matches a body containing 1234; the isNotEmpty test limits a
        // record without a card number to matching by phone.
        if (!body.contains(payment.phoneNumber) && !(tail.isNotEmpty() && body.contains(tail))) return null
        // active is set before the call so the server receives the activated state; the record is
        // saved only when the server accepts.
        info.active = true
        val result = client.activate(info)
        if (result is SimResult.Success) {
            save(info)
            setAutoRenew(false)
            notificationHelper.notify(
                PURCHASE_NOTIFICATION,
                NotificationCompat.Builder(context, "alert_channel").setSmallIcon(R.drawable.ic_done)
                    .setContentTitle("Licencia activada").setAutoCancel(true).build()
            )
        } else {
            // The retry runs as WorkManager work, which persists across process restarts, and the
            // waiting flag stays set in the meantime.
            WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(ActivationWorker::class.java))
        }
        // postValue works from any thread; if several values arrive before the main thread runs,
        // observers see only the latest.
        purchaseLiveData.postValue(result)
        return result
    }

    /** Dials a USSD code; the operator answers on screen, and a payment by SMS. */
    private suspend fun dial(code: String): SimResult<Unit> = try {
        ussdHelper.dialUssd(code, false)
        SimResult.Success(Unit)
    } catch (error: Exception) {
        SimResult.Failure(error)
    }

    private suspend fun save(info: IdentifierInfo) {
        context.getInternalDataStore().edit { it[PreferenceKeys.TOKEN_KEY] = gson.toJson(info) }
    }

    private fun trialDaysLeft(info: IdentifierInfo) = info.trailTimeMachine.daysFloor - info.daysUsed

    @SuppressLint("HardwareIds")
    private fun deviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    companion object {
        /** Notification shown when a purchase is activated; the success screen clears it. */
        const val PURCHASE_NOTIFICATION = 2
        private val WAITING_PURCHASE = booleanPreferencesKey("waiting_purchase")

        /** Shared by every instance: the outcome of the latest purchase. */
        private val purchaseLiveData = MutableLiveData<SimResult<Unit>>()
    }
}
