package app.model

/**
 * Outcome of an operation that reaches outside the app (licence server, USSD, SIM queries).
 */
sealed class SimResult<out T> {
    data class Success<out T>(val value: T) : SimResult<T>()

    data class Failure(val error: Throwable) : SimResult<Nothing>()
}
