package m8;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Bridge: the decompiled code's name for kotlinx.coroutines.Dispatchers (b Default, c IO).
 */
public final class o0_2 {
    public static final CoroutineDispatcher b = kotlinx.coroutines.Dispatchers.getDefault();
    public static final CoroutineDispatcher c = kotlinx.coroutines.Dispatchers.getIO();

    private o0_2() {
    }
}
