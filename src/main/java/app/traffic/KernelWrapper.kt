/*
 * Registers five periodic WorkManager jobs under the kernel's context. scheduleWorkers can run at
 * every start without piling up work. Each job is unique by its worker class name and uses KEEP,
 * so an existing schedule is left as it is.
 */
package app.traffic

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.evsarel.paquetes.DatwallKernel
import com.evsarel.paquetes.workers.DbSynchronizationWorker
import com.evsarel.paquetes.workers.DropLogsWorker
import com.evsarel.paquetes.workers.SynchronizationWorker
import com.evsarel.paquetes.workers.TrafficDbOptimizer
import com.evsarel.paquetes.workers.UpdateApplicationStatusWorker
import java.util.concurrent.TimeUnit

/** Schedules the kernel's periodic workers, each once (a work already scheduled is kept). */
class KernelWrapper(val kernel: DatwallKernel) {
    fun scheduleWorkers() {
        // Synchronization runs every 6 hours; the other four workers run every 24 hours.
        schedule(SynchronizationWorker::class.java, 6)
        schedule(DbSynchronizationWorker::class.java, 24)
        schedule(UpdateApplicationStatusWorker::class.java, 24)
        schedule(TrafficDbOptimizer::class.java, 24)
        schedule(DropLogsWorker::class.java, 24)
    }

    /**
     * Example: hours 6 gives a 6-hour period, and the first run also comes 6 hours after enqueue.
     */
    private fun schedule(worker: Class<out ListenableWorker>, hours: Long) {
        // The first run waits one period: the app has just done the same work at its start.
        val request = PeriodicWorkRequest.Builder(worker, hours, TimeUnit.HOURS)
            .setInitialDelay(hours, TimeUnit.HOURS)
            .build()
        // With KEEP, a changed period or delay takes effect only once the existing work of that
        // name is gone.
        WorkManager.getInstance(kernel.context)
            .enqueueUniquePeriodicWork(worker.name, ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
