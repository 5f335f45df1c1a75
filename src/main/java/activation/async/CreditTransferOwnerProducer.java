package activation.async;

import androidx.fragment.app.Fragment;

/**
 * Returns the fragment it was built with, so that fragment's own view model store is used.
 */
public final class CreditTransferOwnerProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment $this_activityViewModels;

    public CreditTransferOwnerProducer(final Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override 
    public Object invoke() {
        return this.$this_activityViewModels;
    }
}
