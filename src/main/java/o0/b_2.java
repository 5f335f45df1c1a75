package o0;

import androidx.core.util.Pair;

/**
 * Bridge: the decompiled code's name for androidx.core.util.Pair.
 */
public class b_2<F, S> extends Pair<F, S> {
    public b_2(F first, S second) {
        super(first, second);
    }
}
