package com.evsarel.paquetes.ui.settings;

import androidx.lifecycle.ViewModel;

import billing.BillingRepository;
import billing.DownloadSource;

import dagger.hilt.android.lifecycle.HiltViewModel;

import history.HistoryRepository;

import javax.inject.Inject;

/**
 * Holds the three repositories used by the settings screens. Hilt supplies them through the
 * constructor, and the public final fields let fragments read them directly.
 */
@HiltViewModel
public final class SettingsViewModel extends ViewModel {

    public final HistoryRepository settingsStore;
    public final DownloadSource deviceConfig;
    public final BillingRepository subscriptionStore;

    @Inject
    public SettingsViewModel(HistoryRepository settingsStore,
                             DownloadSource deviceConfig,
                             BillingRepository subscriptionStore) {
        this.settingsStore = settingsStore;
        this.deviceConfig = deviceConfig;
        this.subscriptionStore = subscriptionStore;
    }
}
