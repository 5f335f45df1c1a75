/*
 * Zero-argument function that asks its owner producer for an object on every call, casts it to
 * ViewModelStoreOwner and returns that owner's ViewModelStore. A result that is not an owner fails
 * the cast.
 */
package app.events;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public ViewModelStoreProducer(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProducer.invoke();
        return owner.getViewModelStore();
    }
}
