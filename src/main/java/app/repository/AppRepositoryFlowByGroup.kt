package app.repository

import app.purchase.App
import app.purchase.AppEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every list of apps emitted by [upstream] to its groups.
 */
class AppRepositoryFlowByGroup(
    private val upstream: Flow<List<App>>,
    private val repository: AppRepository
) : Flow<List<AppEntry>> {

    /**
     * Each collect restarts upstream, so every collector gets its own mapped sequence.
     */
    override suspend fun collect(collector: FlowCollector<List<AppEntry>>) {
        upstream.collect(FlowByGroupCollector(collector, repository))
    }

    private class FlowByGroupCollector(
        private val collector: FlowCollector<List<AppEntry>>,
        private val repository: AppRepository
    ) : FlowCollector<List<App>> {
        /**
         * Every upstream list is mapped through entries before it is sent on, keeping emission order.
         */
        override suspend fun emit(value: List<App>) {
            collector.emit(repository.entries(value))
        }
    }
}
