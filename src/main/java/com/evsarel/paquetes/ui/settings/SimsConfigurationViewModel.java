package com.evsarel.paquetes.ui.settings;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import billing.PackageRepository;
import billing.SubscriptionSource;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.settings.tasks.SimsDelegate;

import util.ViewModelScopes;

@HiltViewModel
public final class SimsConfigurationViewModel extends AndroidViewModel {

    public final SubscriptionSource simsRepository;
    public final SimsDelegate simsConfigurator;

    @Inject
    public SimsConfigurationViewModel(Application application, PackageRepository packagesRepository,
                                      SubscriptionSource simsRepository) {
        super(application);
        this.simsRepository = simsRepository;
        // Built here rather than injected because it takes the scope obtained for this view model.
        // The application and both repositories are passed along unchanged.
        this.simsConfigurator = new SimsDelegate(
            getApplication(), simsRepository, packagesRepository, ViewModelScopes.getViewModelScope(this)
        );
    }
}
