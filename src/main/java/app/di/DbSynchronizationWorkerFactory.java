/*
 * Builds a DbSynchronizationWorker for WorkManager, pairing a package monitor from the application
 * component with an icon manager bound to the component's application context.
 */
package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.evsarel.paquetes.workers.DbSynchronizationWorker;

import managers.IconManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

public class DbSynchronizationWorkerFactory implements androidx.hilt.work.WorkerAssistedFactory<ListenableWorker> {

    public final AppComponent graph;

    public DbSynchronizationWorkerFactory(AppComponent graph) {
        this.graph = graph;
    }

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        AppComponent component = graph.component;
        // The icon manager takes its context from the component's context module rather than from
        // appContext, and a new one is made for each worker.
        return new DbSynchronizationWorker(appContext, params, component.createPackageMonitor(), new IconManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)));
    }
}
