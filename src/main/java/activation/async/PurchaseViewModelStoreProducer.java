/*
 * Turns an owner producer into a ViewModelStore producer for the view-model lazy. It is invoked
 * each time the lazy needs the store.
 */
package activation.async;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class PurchaseViewModelStoreProducer extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public PurchaseViewModelStoreProducer(final Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override 
    public Object invoke() {
        // The owner must implement ViewModelStoreOwner, or the cast throws. A null store fails the
        // intrinsic check.
        androidx.lifecycle.ViewModelStore viewModelStore = ((androidx.lifecycle.ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
