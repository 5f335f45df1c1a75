/*
 * Wraps a fragment as a no-argument Kotlin function that returns that same fragment, so it can
 * serve as a lazy owner supplier.
 */
package com.evsarel.paquetes.ui.usage;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProducer extends Lambda implements Function0 {

  public final Fragment fragment;

  public FragmentOwnerProducer(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public Object invoke() {
    return this.fragment;
  }
}
