/*
 * Helpers that collect flows. collectSafely wraps the downstream collector in ForwardingCollector
 * so a failure can be traced to the downstream side or the upstream side. first and firstOrNull
 * pass a FirstValueCollector, which stores the value in a shared Ref holder and throws
 * AbortFlowException to stop the flow after one element; the caller reads the holder only after
 * collect returns or throws. The file-level suppression lets the code reach members that are not
 * normally visible, such as the coroutine internals used by describeContinuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Returns the upstream failure; failures raised downstream or by cancellation are rethrown
suspend fun <T> collectSafely(flow: Flow<T>, collector: FlowCollector<T>): Throwable? {
    // Set by ForwardingCollector only when the downstream emit throws, so it stays null for
    // failures that start upstream.
    val holder = Ref.ObjectRef<Throwable?>()
    val originalException: Throwable
    try {
        val instrumented = ForwardingCollector(collector, holder)
        flow.collect(instrumented)
        return null
    } catch (t: Throwable) {
        originalException = t
    }
    val capturedException: Throwable? = holder.element
    // The same object as the one recorded in emit means the exception came up from the downstream
    // collector, so it is not reported as an upstream failure.
    if (capturedException == originalException) {
        throw originalException
    }
    val job = coroutineContext.get(Job)
    // Cancelling the calling job also arrives here as a throw; matching the job's own cancellation
    // exception keeps it propagating instead of being returned.
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    if (job?.isCancelled == true && job.getCancellationException() == originalException) {
        throw originalException
    }
    return originalException
}

suspend fun <T> first(flow: Flow<T>): T {
    val ownerHolder = Ref.ObjectRef<Any?>()
    // A sentinel rather than null, so a flow whose first element is null still counts as having
    // produced a value.
    ownerHolder.element = NoValue
    val collector = FirstValueCollector<T>(ownerHolder)
    try {
        // Ends either by completing with no elements or by the collector's abort after the first
        // one.
        flow.collect(collector)
    } catch (e: AbortFlowException) {
        // only swallow the abort raised by this collector
        if (e.owner !== collector) throw e
    }
    val value = ownerHolder.element
    if (value === NoValue) {
        throw NoSuchElementException("Expected at least one element")
    }
    @Suppress("UNCHECKED_CAST")
    return value as T
}

suspend fun <T> firstOrNull(flow: Flow<T>): T? {
    // The holder starts as null, so an empty flow and a flow whose first element is null both
    // return null.
    val ownerHolder = Ref.ObjectRef<Any?>()
    val collector = FirstValueCollector<T>(ownerHolder)
    try {
        flow.collect(collector)
    } catch (e: AbortFlowException) {
        // only swallow the abort raised by this collector
        if (e.owner !== collector) throw e
    }
    @Suppress("UNCHECKED_CAST")
    return ownerHolder.element as T?
}

fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Throws IllegalArgumentException when the range is empty; for example, 15.coerceIn(0, 10)
    // returns 10 and -3 returns 0.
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
 * The comparison is case-sensitive: "get" counts as unsafe, and every method other than exactly
 * GET or HEAD returns true.
 */
fun isUnsafeMethod(method: String): Boolean =
    !method.equals("GET") && !method.equals("HEAD")

/**
 * Calling toString on an arbitrary continuation may throw; the fallback uses only the class name
 * and identity hash.
 */
fun describeContinuation(continuation: Continuation<*>): String =
    when (continuation) {
        is kotlinx.coroutines.internal.DispatchedContinuation<*> -> continuation.toString()
        else -> runCatching { "$continuation@${identityHashHex(continuation)}" }
            .getOrElse { "${continuation.javaClass.name}@${identityHashHex(continuation)}" }
    }

/** Forwards each value downstream and keeps what the downstream collector threw. */
private class ForwardingCollector<T>(
    private val downstream: FlowCollector<T>,
    private val thrown: Ref.ObjectRef<Throwable?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            downstream.emit(value)
        } catch (e: Throwable) {
            // Recorded before rethrowing so collectSafely can compare it by identity with what
            // collect finally throws.
            thrown.element = e
            throw e
        }
    }
}

/** Marks that no value has arrived. */
private object NoValue

/** Stops a flow from the inside; [owner] is the collector that stopped it. */
private class AbortFlowException(val owner: Any) : CancellationException("Flow was aborted, no more elements needed")

/** Keeps the first value and stops the flow. */
private class FirstValueCollector<T>(private val holder: Ref.ObjectRef<Any?>) : FlowCollector<T> {
    /**
     * Throwing right after storing stops further emission; carrying this lets first and
     * firstOrNull tell their own abort from one raised by another nested collector.
     */
    override suspend fun emit(value: T) {
        holder.element = value
        throw AbortFlowException(this)
    }
}
