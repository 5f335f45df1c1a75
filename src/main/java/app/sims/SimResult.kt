/*
 * Covariant, so Failure, a SimResult<Nothing>, fits a result of any type; because the class is
 * sealed, a when over both cases is exhaustive.
 */
package app.sims

/** The outcome of a lookup: a value, or the error that kept it from being found. */
sealed class SimResult<out T> {
    class Success<out T>(val value: T) : SimResult<T>()

    class Failure(val error: Throwable) : SimResult<Nothing>()
}
