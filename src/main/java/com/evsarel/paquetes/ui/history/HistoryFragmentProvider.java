/*
 * A zero-argument function that returns the fragment given at construction; HistoryFragment uses
 * it as the owner producer for HistoryStoreProvider.
 */
package com.evsarel.paquetes.ui.history;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HistoryFragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public HistoryFragmentProvider(Fragment fragment) {
        // Arity 0 matches Function0's invoke taking no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment;
    }
}
