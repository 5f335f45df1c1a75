package managers

import billing.BillingRepository

/**
 * The licence repository under the name BillingClientSource's helpers cast to.
 */
interface BillingClient : BillingRepository
