package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.evsarel.paquetes.workers.DbSynchronizationWorker;

import managers.IconManager;

public class DbSynchronizationWorkerFactory implements f1.b_2 {

    public final AppComponent graph;

    public DbSynchronizationWorkerFactory(AppComponent graph) {
        this.graph = graph;
    }

    @Override
    public ListenableWorker a(Context appContext, WorkerParameters params) {
        AppComponent component = graph.component;
        return new DbSynchronizationWorker(appContext, params, component.createNotificationManager(), component.createNotificationRepository(), new IconManager(g6.a_2.a(component.applicationContextModule)));
    }
}
