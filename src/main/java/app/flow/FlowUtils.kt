package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Returns the upstream failure; failures raised downstream or by cancellation are rethrown
suspend fun <T> collectSafely(flow: Flow<T>, collector: FlowCollector<T>): Throwable? {
    val holder = Ref.ObjectRef<Throwable?>()
    val originalException: Throwable
    try {
        val instrumented = p8.e_2(collector, holder)
        flow.collect(instrumented)
        return null
    } catch (t: Throwable) {
        originalException = t
    }
    // If the holder caught the same throwable, the failure came from the downstream collector, so
    // it is rethrown rather than returned.
    val capturedException: Throwable? = holder.element
    if (capturedException == originalException) {
        throw originalException
    }
    val job = coroutineContext.get(Job)
    // Cancellation of this coroutine is rethrown so the caller stops instead of treating it as an
    // upstream failure.
    if (job?.isCancelled == true && job.getCancellationException() == originalException) {
        throw originalException
    }
    return originalException
}

suspend fun <T> first(flow: Flow<T>): T {
    val ownerHolder = Ref.ObjectRef<Any?>()
    // The marker stays in place if no element arrives, which lets a null first element still be
    // returned.
    ownerHolder.element = q8.i_2.a
    val collector = p8.h_2(ownerHolder)
    try {
        flow.collect(collector)
    } catch (e: q8.a_2) {
        // only swallow the abort raised by this collector
        if (e.e !== collector) throw e
    }
    val value = ownerHolder.element
    if (value === q8.i_2.a) {
        throw NoSuchElementException("Expected at least one element")
    }
    @Suppress("UNCHECKED_CAST")
    return value as T
}

suspend fun <T> firstOrNull(flow: Flow<T>): T? {
    val ownerHolder = Ref.ObjectRef<Any?>()
    val collector = p8.j_2(ownerHolder)
    try {
        flow.collect(collector)
    } catch (e: q8.a_2) {
        // only swallow the abort raised by this collector
        if (e.e !== collector) throw e
    }
    // No element and a null first element both give null.
    @Suppress("UNCHECKED_CAST")
    return ownerHolder.element as T?
}

fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Throws IllegalArgumentException when min > max; for example, 15.coerceIn(0, 10) is 10.
    require(minimumValue <= maximumValue) {
        "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
    }
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

fun simpleClassName(obj: Any): String = obj.javaClass.simpleName

fun identityHashHex(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))

/**
 * The check is case-sensitive, so "get" counts as unsafe.
 */
fun isUnsafeMethod(method: String): Boolean =
    !method.equals("GET") && !method.equals("HEAD")

fun describeContinuation(continuation: Continuation<*>): String =
    when (continuation) {
        is r8.e_2 -> continuation.toString()
        else -> runCatching { "$continuation@${identityHashHex(continuation)}" }
            .getOrElse { "${continuation.javaClass.name}@${identityHashHex(continuation)}" }
    }
