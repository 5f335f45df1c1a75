/*
 * Builds an ActivationWorker for WorkManager from the given context and parameters, a new Gson
 * instance and a license client obtained from the application component.
 */
package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.evsarel.paquetes.workers.ActivationWorker;

public class ActivationWorkerFactory implements androidx.hilt.work.WorkerAssistedFactory<ListenableWorker> {

    public final AppComponent graph;

    public ActivationWorkerFactory(AppComponent graph) {
        this.graph = graph;
    }

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        AppComponent component = graph.component;
        // A new Gson is built on every create call, so no two workers share one.
        return new ActivationWorker(appContext, params, new com.google.gson.Gson(), component.createLicenseClient());
    }
}
