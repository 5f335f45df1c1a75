/*
 * Builds an UpdateApplicationStatusWorker for WorkManager and passes it an update checker and a
 * license repository obtained from the application component.
 */
package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.evsarel.paquetes.workers.UpdateApplicationStatusWorker;

public class UpdateApplicationStatusWorkerFactory implements androidx.hilt.work.WorkerAssistedFactory<ListenableWorker> {

    public final AppComponent graph;

    public UpdateApplicationStatusWorkerFactory(AppComponent graph) {
        this.graph = graph;
    }

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        AppComponent component = graph.component;
        // Only the context and parameters come from WorkManager, while both collaborators are
        // requested from the component on each create call.
        return new UpdateApplicationStatusWorker(appContext, params, component.createUpdateChecker(), component.createLicenseRepository());
    }
}
