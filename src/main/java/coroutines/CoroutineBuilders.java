package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Bridge: the decompiled code's name for kotlinx.coroutines.BuildersKt called with default
 * arguments (see k8.d_2).
 */
public final class CoroutineBuilders {
    public static Object runBlocking(CoroutineContext context, Function2 block, int mask, Object handler) {
        return k8.d_2.j(context, block, mask, handler);
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object handler) {
        return k8.d_2.g(scope, context, start, block, mask, handler);
    }
}
