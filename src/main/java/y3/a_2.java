package y3;

import dagger.hilt.internal.Preconditions;

/**
 * Bridge: the decompiled code's name for dagger.hilt.internal.Preconditions.
 */
public final class a_2 {
    /** kotlin.ResultKt.createFailure: the failure result of a caught exception. */
    public static Object g(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    public static void c(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }
}
