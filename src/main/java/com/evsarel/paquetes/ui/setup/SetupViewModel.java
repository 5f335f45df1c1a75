/*
 * Holds the array of setup steps in LiveData and the index of the next step to show; SetupActivity
 * reads both and advances the index.
 */
package com.evsarel.paquetes.ui.setup;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import billing.ConfigurationSource;

import app.common.model.Configuration;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public final class SetupViewModel extends AndroidViewModel {

    public final ConfigurationSource configRepository;
    public final MutableLiveData<Configuration[]> configurations;
    /**
     * Starts at 0 and is only advanced by SetupActivity each time a step is read.
     */
    public int nextIndex;

    @Inject
    public SetupViewModel(Application application, ConfigurationSource configRepository) {
        super(application);
        this.configRepository = configRepository;
        configurations = new MutableLiveData<>();
    }

    public final boolean hasNextConfiguration() {
        Configuration[] configs = configurations.getValue();
        if (configs != null) {
            // True while nextIndex still points inside the array; for example, length 2 with index
            // 1 gives true, and index 2 gives false.
            return configs.length > nextIndex;
        }
        return false;
    }
}
