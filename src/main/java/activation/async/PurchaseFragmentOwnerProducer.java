/*
 * Returns its fragment's activity on each call. requireActivity throws IllegalStateException when
 * the fragment is not attached, so this must run only after attach.
 */
package activation.async;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class PurchaseFragmentOwnerProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public PurchaseFragmentOwnerProducer(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override 
    public Object invoke() {
        return this.fragment.requireActivity();
    }
}
