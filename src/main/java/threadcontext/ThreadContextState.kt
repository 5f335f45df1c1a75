/*
 * Holds per-context state for swapping coroutine thread-context elements: a marker that prints its
 * symbol in angle brackets, and a snapshot that pairs each element with the state it replaced.
 * Both snapshot arrays share one size, and index starts at 0.
 */
package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/** A named marker value. */
class ThreadContextMarker(private val symbol: String) {
    override fun toString(): String = "<$symbol>"
}

/** The thread-context elements of one context, in context order, with the states they replaced. */
class ThreadContextSnapshot(val context: CoroutineContext, size: Int) {
    val oldStates = arrayOfNulls<Any>(size)
    @Suppress("UNCHECKED_CAST")
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(size) as Array<ThreadContextElement<Any?>>
    var index = 0
}
