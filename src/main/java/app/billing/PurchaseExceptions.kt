/*
 * These are aliases only: catching either name catches exactly the aliased exception type.
 */
package app.billing

import exceptions.UssdException
import kotlinx.coroutines.TimeoutCancellationException

// Purchase failures worth another try: the USSD request failed, or did not answer in time.
typealias RetryableException = UssdException

typealias TransientException = TimeoutCancellationException
