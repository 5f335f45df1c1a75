/*
 * Whenever the upstream flow emits, this asks a newly created SimManager strategy for the
 * installed SIMs and emits that list.
 */
package app.sims

import app.purchase.Sim
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SimFlow(
    private val upstream: Flow<List<Sim>>,
    private val manager: SimManager,
    private val isDefault: Boolean): Flow<List<Sim>> {
    override suspend fun collect(collector: FlowCollector<List<Sim>>) {
        // The upstream list is never read and only acts as a trigger to fetch the SIMs again.
        return upstream.collect { _ ->
            collector.emit(manager.createStrategy().getInstalledSims(isDefault))
        }
    }
}
