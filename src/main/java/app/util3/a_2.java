package app.util3;

import kotlin.comparisons.ComparisonsKt;

/**
 * Bridge: the decompiled code's name for kotlin.comparisons.compareValues.
 */
public final class a_2 {
    public static int e(Comparable first, Comparable second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
