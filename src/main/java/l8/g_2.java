package l8;

import kotlin.text.StringsKt;

/**
 * Bridge: the decompiled code's name for kotlin.text.StringsKt.isBlank.
 */
public final class g_2 {
    public static boolean g(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    private g_2() {
    }
}
