package com.evsarel.paquetes.ui.permissions;

import androidx.activity.ComponentActivity;

import c8.a_2;

import d8.i_2;

import androidx.lifecycle.ViewModelStore;

import l9.v_2;

/**
 * Reads the activity's ViewModelStore on every c() call. View models kept there survive
 * configuration changes of this activity.
 */
public final class ViewModelStoreProvider extends i_2 implements a_2 {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public Object c() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        v_2.b(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
