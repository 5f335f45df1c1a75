package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.evsarel.paquetes.workers.SynchronizationWorker;

public class SynchronizationWorkerFactory implements f1.b_2 {

    public final AppComponent graph;

    public SynchronizationWorkerFactory(AppComponent graph) {
        this.graph = graph;
    }

    @Override
    public ListenableWorker a(Context appContext, WorkerParameters params) {
        AppComponent component = graph.component;
        return new SynchronizationWorker(appContext, params, component.createResumeRepository(), component.createUpdateRepository(), component.createDatabaseRepository(), component.createRemoteRepository());
    }
}
