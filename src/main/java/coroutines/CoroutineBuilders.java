/*
 * Lets Java code call kotlinx.coroutines.runBlocking with a raw two-argument function and get back
 * an untyped result.
 */
package coroutines;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/**
 * kotlinx.coroutines.runBlocking for the Java screens: runs the block on the calling thread, with
 * no context of its own, and hands back its result.
 */
public final class CoroutineBuilders {
    public static Object runBlocking(Function2 block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
