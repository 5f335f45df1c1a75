package m8;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Bridge: kotlinx.coroutines.Dispatchers under the decompiled package (b Default, c IO).
 */
public final class Dispatchers {
    public static final CoroutineDispatcher b = o0_2.b;
    public static final CoroutineDispatcher c = o0_2.c;

    private Dispatchers() {
    }
}
