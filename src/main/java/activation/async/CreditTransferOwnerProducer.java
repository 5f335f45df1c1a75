package activation.async;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Returns the activity of the fragment it was built with, so the view model is the activity's,
 * shared with the other purchase screens.
 */
public final class CreditTransferOwnerProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public CreditTransferOwnerProducer(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override 
    public Object invoke() {
        return this.fragment.requireActivity();
    }
}
