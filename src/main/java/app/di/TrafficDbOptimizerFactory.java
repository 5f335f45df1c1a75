/*
 * Builds a TrafficDbOptimizer for WorkManager from the component's SIM DAO, its traffic DAO, its
 * date utilities and the workers preferences store.
 */
package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.evsarel.paquetes.workers.TrafficDbOptimizer;

import helpers.DateCalendarUtils;

public class TrafficDbOptimizerFactory implements androidx.hilt.work.WorkerAssistedFactory<ListenableWorker> {

    public final AppComponent graph;

    public TrafficDbOptimizerFactory(AppComponent graph) {
        this.graph = graph;
    }

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        AppComponent component = graph.component;
        // The traffic DAO is read from the context returned by createDbContext, and the workers
        // DataStore is looked up from appContext through DataStoresKt.
        return new TrafficDbOptimizer(appContext, params, component.createSimDao(), component.createDbContext().getTrafficDao(), DataStoresKt.getWorkersDataStore(appContext), AppComponent.dateCalendarUtilsOf(component));
    }
}
