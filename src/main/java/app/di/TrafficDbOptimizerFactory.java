package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.evsarel.paquetes.workers.TrafficDbOptimizer;

import helpers.DateCalendarUtils;

public class TrafficDbOptimizerFactory implements f1.b_2 {

    public final AppComponent graph;

    public TrafficDbOptimizerFactory(AppComponent graph) {
        this.graph = graph;
    }

    @Override
    public ListenableWorker a(Context appContext, WorkerParameters params) {
        AppComponent component = graph.component;
        return new TrafficDbOptimizer(appContext, params, component.createSyncDao(), component.createTrafficDao(), component.createPrefsStore(), new DateCalendarUtils(component.createHistoryRepository(), component.createDatabaseRepository()));
    }
}
