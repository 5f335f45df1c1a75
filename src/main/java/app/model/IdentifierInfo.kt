package app.model

import billing.BillingRepository

/**
 * This device's licence record as the licence server answers it, with the latest version of the
 * app it offers. It is stored as JSON under
 * PreferenceKeys.TOKEN_KEY and sent back to the server on each check and activation.
 */
class IdentifierInfo(
    val deviceId: String,
    val identifier: String,
    var active: Boolean = false,
    val state: BillingRepository.PurchaseState? = null,
    val trailTimeMachine: TrailTimeMachine = TrailTimeMachine(0),
    val daysUsed: Int = 0,
    val paymentData: PaymentData? = null,
    val update: UpdateInfo? = null
) {
    /** Length of the trial, in days. */
    class TrailTimeMachine(val daysFloor: Int)

    /** Where and how much to pay: the price in CUP, the bank card and the phone that takes credit. */
    class PaymentData(val price: Int, val cardNumber: String, val phoneNumber: String)
}
