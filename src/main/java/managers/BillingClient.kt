package managers

import billing.BillingRepository

/**
 * The licence repository under the name ConfigurationSource's helpers cast to.
 */
interface BillingClient : BillingRepository
