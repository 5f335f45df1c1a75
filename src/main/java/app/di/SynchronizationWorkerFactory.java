/*
 * Builds a SynchronizationWorker for WorkManager from the given context and parameters and a SIM
 * manager created by the application component.
 */
package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.evsarel.paquetes.workers.SynchronizationWorker;

public class SynchronizationWorkerFactory implements androidx.hilt.work.WorkerAssistedFactory<ListenableWorker> {

    public final AppComponent graph;

    public SynchronizationWorkerFactory(AppComponent graph) {
        this.graph = graph;
    }

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        AppComponent component = graph.component;
        // The worker gets the appContext passed in, not the component's own context.
        return new SynchronizationWorker(appContext, params, component.createSimManager());
    }
}
