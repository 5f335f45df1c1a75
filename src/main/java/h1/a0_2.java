package h1;

import androidx.lifecycle.ViewModel;

/**
 * Bridge: the decompiled code's name for androidx.lifecycle.ViewModel.
 */
public abstract class a0_2 extends ViewModel {
}
