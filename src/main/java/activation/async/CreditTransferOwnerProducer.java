package activation.async;

import androidx.fragment.app.Fragment;

/**
 * Returns the activity of the fragment it was built with, so the view model is the activity's,
 * shared with the other purchase screens.
 */
public final class CreditTransferOwnerProducer extends d8.i_2 implements c8.a_2 {
    public final Fragment $this_activityViewModels;

    public CreditTransferOwnerProducer(final Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override 
    public Object c() {
        return this.$this_activityViewModels.requireActivity();
    }
}
