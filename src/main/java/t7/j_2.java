package t7;

import kotlin.Unit;

/**
 * Bridge: the decompiled code's name for kotlin.Unit, whose instance is a.
 */
public final class j_2 {
    public static final Unit a = Unit.INSTANCE;

    private j_2() {
    }
}
