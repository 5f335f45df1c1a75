package c8;

import kotlin.jvm.functions.Function3;

/**
 * Bridge: the decompiled code's name for kotlin.jvm.functions.Function3, whose invoke is i().
 */
public interface q_2 extends Function3 {
    Object i(Object first, Object second, Object third);

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return i(first, second, third);
    }
}
