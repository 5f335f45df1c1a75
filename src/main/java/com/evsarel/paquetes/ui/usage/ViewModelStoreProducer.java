/*
 * Turns an owner supplier into a view model store supplier: each call invokes the wrapped supplier
 * and returns that owner's ViewModelStore.
 */
package com.evsarel.paquetes.ui.usage;

import androidx.lifecycle.ViewModelStore;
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
  public Object invoke() {
    // This throws ClassCastException if the supplier returns an object that is not a
    // ViewModelStoreOwner.
    ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
    return viewModelStore;
  }
}
