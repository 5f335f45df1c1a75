package activation.async;

import androidx.fragment.app.Fragment;

public final class PurchaseFragmentOwnerProducer extends d8.i_2 implements c8.a_2 {
    public final Fragment $this_activityViewModels;

    public PurchaseFragmentOwnerProducer(final Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override 
    public Object c() {
        return this.$this_activityViewModels.requireActivity();
    }
}
