package c8;

import kotlin.jvm.functions.Function0;

/**
 * Bridge: the decompiled code's name for kotlin.jvm.functions.Function0, whose invoke is c().
 */
public interface a_2 extends Function0 {
    Object c();

    @Override
    default Object invoke() {
        return c();
    }
}
