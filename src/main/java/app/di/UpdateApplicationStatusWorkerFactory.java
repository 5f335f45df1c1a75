package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.evsarel.paquetes.workers.UpdateApplicationStatusWorker;

public class UpdateApplicationStatusWorkerFactory implements f1.b_2 {

    public final AppComponent graph;

    public UpdateApplicationStatusWorkerFactory(AppComponent graph) {
        this.graph = graph;
    }

    @Override
    public ListenableWorker a(Context appContext, WorkerParameters params) {
        AppComponent component = graph.component;
        return new UpdateApplicationStatusWorker(appContext, params, component.createUpdateChecker(), component.createRemoteRepository());
    }
}
