package activation.async;

import androidx.fragment.app.Fragment;

/**
 * Returns the fragment it was built with, so that fragment's own view model store is used.
 */
public final class CreditTransferOwnerProducer extends d8.i_2 implements c8.a_2 {
    public final Fragment $this_activityViewModels;

    public CreditTransferOwnerProducer(final Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override 
    public Object c() {
        return this.$this_activityViewModels;
    }
}
