package c8;

import kotlin.jvm.functions.Function1;

/**
 * Bridge: the decompiled code's name for kotlin.jvm.functions.Function1, whose invoke is o().
 */
public interface l_2 extends Function1 {
    Object o(Object value);

    @Override
    default Object invoke(Object value) {
        return o(value);
    }
}
