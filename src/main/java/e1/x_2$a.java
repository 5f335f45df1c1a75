package e1;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Bridge: the decompiled code's name for fragment-ktx's default factory producer, the fragment's
 * own default ViewModelProvider.Factory.
 */
public final class x_2$a extends Lambda implements Function0 {
    private final Fragment fragment;

    public x_2$a(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return fragment.getDefaultViewModelProviderFactory();
    }
}
