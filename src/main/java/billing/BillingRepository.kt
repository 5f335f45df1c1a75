/*
 * Sets out the billing layer's contract: carrier and purchase-history lookups, subscription and
 * trial checks, purchases, restores and auto-renew. Most calls suspend and return SimResult.
 * Purchase outcomes can also be watched as LiveData, and changes to a purchase reach every
 * listener added with addListener.
 */
package billing

import androidx.lifecycle.LiveData

import app.model.IdentifierInfo
import app.sims.SimResult

interface BillingRepository {
	fun addListener(billingListener: BillingListener)
	suspend fun getCarrier(): IdentifierInfo?
	suspend fun getPurchaseHistory(): SimResult<IdentifierInfo>
	fun getPurchaseLiveData(): LiveData<SimResult<Unit>>
	suspend fun isSubscribed(): Boolean
	suspend fun isTrialAvailable(): Pair<Boolean, PurchaseState>
	/**
	 * Each suspending method's result type is the one the caller receives.
	 */
	suspend fun purchaseProduct(productId: String, code: String, count: Int): SimResult<Unit>
	suspend fun restorePurchase(code: String, identifierInfo: IdentifierInfo): SimResult<Unit>
	suspend fun setAutoRenew(enabled: Boolean)

	/**
	 * Purchase callbacks each carry the identifier they concern; errors come only through onError.
	 */
	interface BillingListener {
		fun onError(error: Throwable)
		/**
		 * The active flag is passed with the identifier, so one callback covers both activation
		 * and deactivation.
		 */
		fun onPurchaseChanged(identifierInfo: IdentifierInfo, active: Boolean)
		fun onPurchaseCancelled(identifierInfo: IdentifierInfo)
		fun onPurchaseExpired(identifierInfo: IdentifierInfo)
		fun onPurchaseRestored(identifierInfo: IdentifierInfo)
		fun onPurchaseVerified(identifierInfo: IdentifierInfo)
	}

	/**
	 * Constant order fixes ordinal(), so reordering changes any ordinal-based comparison or stored
	 * value.
	 */
	enum class PurchaseState {
		Purchased,
		TrialPeriod,
		Discontinued,
		Deprecated,
		Unknown,
		TooMuchOld
	}
}
