package com.evsarel.paquetes.ui.permissions;

import androidx.activity.ComponentActivity;

import c8.a_2;

import d8.i_2;

import androidx.lifecycle.ViewModelProvider;

import l9.v_2;

/**
 * Looks up the activity's default factory each time c() is called, rather than when it is
 * constructed.
 */
public final class DefaultFactoryProvider extends i_2 implements a_2 {
    public final ComponentActivity activity;

    public DefaultFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public Object c() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        v_2.b(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
