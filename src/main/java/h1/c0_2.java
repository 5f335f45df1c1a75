package h1;

import androidx.lifecycle.ViewModelProvider;

/**
 * Bridge: the decompiled code's name for androidx.lifecycle.ViewModelProvider; b_2 is its Factory.
 */
public final class c0_2 {
    private c0_2() {
    }

    public interface b_2 extends ViewModelProvider.Factory {
    }
}
