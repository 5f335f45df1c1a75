/*
 * A zero-argument function that calls its owner producer on every invoke, casts the result to
 * ViewModelStoreOwner and returns that owner's ViewModelStore. PackagesFragment's view model lazy
 * uses it to decide where the view model is stored.
 */
package com.evsarel.paquetes.ui.packages;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PackagesStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public PackagesStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object invoke() {
        // A producer whose result is not a ViewModelStoreOwner fails here with ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        // A null store throws instead of reaching the view model lazy.
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
