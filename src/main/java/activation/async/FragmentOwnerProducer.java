/*
 * Wraps a fragment as a no-argument Kotlin function that returns that same fragment on each call,
 * for use as the owner producer of a view-model lazy.
 */
package activation.async;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProducer extends Lambda implements Function0 {

    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment;
    }

    public FragmentOwnerProducer(Fragment ownerProducer) {
        super(0);
        this.fragment = ownerProducer;
    }

}
