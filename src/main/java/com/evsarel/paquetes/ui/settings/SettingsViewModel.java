/*
 * Holds the purchase history, icon and billing sources that Hilt injects, as public final fields
 * for the settings screens to read; it adds no logic of its own.
 */
package com.evsarel.paquetes.ui.settings;

import androidx.lifecycle.ViewModel;

import billing.BillingRepository;
import billing.IconSource;

import dagger.hilt.android.lifecycle.HiltViewModel;

import history.HistoryRepository;

import javax.inject.Inject;

@HiltViewModel
public final class SettingsViewModel extends ViewModel {

    public final HistoryRepository purchasedPackages;
    public final IconSource iconManager;
    public final BillingRepository subscriptionStore;

    @Inject
    public SettingsViewModel(HistoryRepository purchasedPackages,
                             IconSource iconManager,
                             BillingRepository subscriptionStore) {
        // Each field is assigned once here and never reassigned, so it stays fixed for the view
        // model's lifetime.
        this.purchasedPackages = purchasedPackages;
        this.iconManager = iconManager;
        this.subscriptionStore = subscriptionStore;
    }
}
