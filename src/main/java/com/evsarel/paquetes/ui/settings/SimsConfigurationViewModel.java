/*
 * Backs the SIM configuration screen. Hilt injects the application and two sources, and the
 * constructor wraps them in a SimsDelegate. saveChanges passes the chosen data and voice SIMs to a
 * SimsSaveChangesTask, which runs as a coroutine.
 */
package com.evsarel.paquetes.ui.settings;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import billing.PermissionSource;
import billing.SubscriptionSource;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.settings.tasks.SimsDelegate;

import androidx.lifecycle.ViewModelKt;
import app.purchase.Sim;
import app.settings.tasks.SimsSaveChangesTask;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@HiltViewModel
public final class SimsConfigurationViewModel extends AndroidViewModel {

    public final SubscriptionSource simsRepository;
    public final SimsDelegate simsConfigurator;

    @Inject
    public SimsConfigurationViewModel(Application application, PermissionSource packagesRepository,
                                      SubscriptionSource simsRepository) {
        super(application);
        this.simsRepository = simsRepository;
        // The delegate receives viewModelScope, so any work it launches in that scope is cancelled
        // when this view model is cleared.
        this.simsConfigurator = new SimsDelegate(
            getApplication(), simsRepository, packagesRepository, ViewModelKt.getViewModelScope(this)
        );
    }

    /** Stores the SIMs chosen for data and for calls, then calls onSaved on the main thread. */
    public final void saveChanges(Sim dataSim, Sim voiceSim, Function0<Unit> onSaved) {
        // The task is launched in viewModelScope with an empty extra context, so it runs on that
        // scope's own dispatcher and is cancelled if the view model is cleared before it finishes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new SimsSaveChangesTask(this, dataSim, voiceSim, onSaved).invoke(continuation));
    }
}
