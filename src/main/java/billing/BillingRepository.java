package billing;

import androidx.lifecycle.LiveData;

import data.IdentifierInfo;
import data.SimResult;

public interface BillingRepository {
	void addListener(BillingListener billingListener);
	Object getCarrier(v7.d_2<? super IdentifierInfo> continuation);
	Object getPurchaseHistory(v7.d_2<? super SimResult<IdentifierInfo>> continuation);
	LiveData<SimResult<t7.j_2>> getPurchaseLiveData();
	Object isSubscribed(v7.d_2<? super Boolean> continuation);
	Object isTrialAvailable(v7.d_2<? super t7.d_2<Boolean, ? extends PurchaseState>> continuation);
	/**
	 * Each Object-returning method takes its continuation last, and the continuation's type
	 * argument gives the result type.
	 */
	Object purchaseProduct(String productId, String code, int count, v7.d_2<? super SimResult<t7.j_2>> continuation);
	Object restorePurchase(String code, IdentifierInfo identifierInfo, v7.d_2<? super SimResult<t7.j_2>> continuation);
	Object setAutoRenew(boolean enabled, v7.d_2<? super t7.j_2> continuation);

	public interface BillingListener {
		void onError(Throwable error);
		/**
		 * The active flag is passed with the identifier, so one callback covers both activation
		 * and deactivation.
		 */
		void onPurchaseChanged(IdentifierInfo identifierInfo, boolean active);
		void onPurchaseCancelled(IdentifierInfo identifierInfo);
		void onPurchaseExpired(IdentifierInfo identifierInfo);
		void onPurchaseRestored(IdentifierInfo identifierInfo);
		void onPurchaseVerified(IdentifierInfo identifierInfo);
	}

	/**
	 * Constant order fixes ordinal(), so reordering changes any ordinal-based comparison or stored
	 * value.
	 */
	public enum PurchaseState {
		Purchased,
		TrialPeriod,
		Discontinued,
		Deprecated,
		Unknown,
		TooMuchOld
	}
}
