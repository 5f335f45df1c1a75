/*
 * Installs the ThreadContextElement values of a coroutine context on the current thread, and later
 * undoes them. updateThreadContext returns a token: a marker when there is no such element, the
 * old state of a lone element, or a snapshot of every element with its old state. The caller
 * passes that token and the same context to restoreThreadContext, which walks a snapshot in
 * reverse order.
 */
package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

val noThreadElements = ThreadContextMarker("NO_THREAD_ELEMENTS")
fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // The marker means update installed nothing, so there is nothing to restore.
    if (oldState === noThreadElements) return
    if (oldState is ThreadContextSnapshot) {
        for (i in oldState.elements.indices.reversed()) {
            @Suppress("UNCHECKED_CAST")
            oldState.elements[i].restoreThreadContext(context, oldState.oldStates[i])
        }
    } else {
        // With a lone element, the first ThreadContextElement in the context is the one that
        // update installed.
        @Suppress("UNCHECKED_CAST")
        val threadElement = context.fold<ThreadContextElement<*>?>(null) { found, element ->
            found ?: element as? ThreadContextElement<*>
        } as ThreadContextElement<Any?>
        threadElement.restoreThreadContext(context, oldState)
    }
}
@Suppress("UNCHECKED_CAST")
fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    // A single element is kept as is, more than one are counted
    val elementOrCount: Any? = countOrElement ?: context.fold<Any?>(0) { acc, element ->
        if (element is ThreadContextElement<*>) {
            var count = acc as? Int
            if (count == null) count = 1
            // The fold starts at 0. The first element replaces 0, and the second finds a non-Int,
            // so it yields 1+1=2. A third yields 3, so three elements give the count 3.
            if (count == 0) element else count + 1
        } else acc
    }
    if (elementOrCount == 0) return noThreadElements
    // The snapshot is sized by the count and filled in fold order, which keeps restore's reversed
    // indices in step with installation.
    if (elementOrCount is Int) return context.fold(ThreadContextSnapshot(context, elementOrCount)) { snapshot, element ->
        if (element is ThreadContextElement<*>) {
            val oldValue = (element as ThreadContextElement<Any?>).updateThreadContext(context)
            snapshot.oldStates[snapshot.index] = oldValue
            snapshot.elements[snapshot.index++] = element
        }
        snapshot
    }
    return (elementOrCount as ThreadContextElement<Any?>).updateThreadContext(context)
}
