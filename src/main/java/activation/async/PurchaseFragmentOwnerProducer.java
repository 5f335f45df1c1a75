package activation.async;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class PurchaseFragmentOwnerProducer extends Lambda implements Function0 {
    public final Fragment $this_activityViewModels;

    public PurchaseFragmentOwnerProducer(final Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override 
    public Object invoke() {
        return this.$this_activityViewModels.requireActivity();
    }
}
