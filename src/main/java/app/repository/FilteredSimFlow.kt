/*
 * Wraps an upstream flow of sim lists. For every list, it loads the data packages for each sim
 * through the repository's DAO on the repository dispatcher, drops deprecated ones, stores the
 * rest in sim.slots and passes the same list downstream. The sims are changed in place, so
 * downstream receives the objects that upstream emitted, with their slots replaced. The queries
 * run one after another, so a list of n sims costs up to 2n DAO calls before anything is emitted.
 */
package app.repository

import app.purchase.DataPackage
import app.purchase.Sim
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Fills each sim's slots with the visible packages for its network, then emits the same list
class FilteredSimFlow(
    private val upstream: Flow<List<Sim>>,
    private val repository: SimRepository
) : Flow<List<Sim>> {

    override suspend fun collect(collector: FlowCollector<List<Sim>>) {
        upstream.collect(object : FlowCollector<List<Sim>> {
            override suspend fun emit(value: List<Sim>) {
                for (sim in value) {
                    val slots = ArrayList<DataPackage>()
                    // A network other than these three values leaves slots as an empty list, which
                    // still replaces any earlier slots.
                    when (sim.network) {
                        "3G" -> {
                            // For 3G, the 3G packages are added before the 3G_4G plans, so they
                            // come first in the list.
                            slots.addAll(
                                withContext(repository.dispatcher) {
                                    // The query runs on repository.dispatcher, and the deprecated
                                    // filter runs back in the collecting context.
                                    repository.dataPackageDao.find3GPackages()
                                }.filterNot { it.deprecated }
                            )
                            slots.addAll(
                                withContext(repository.dispatcher) {
                                    repository.dataPackageDao.find3G4GPackages()
                                }.filterNot { it.deprecated }
                            )
                        }
                        "4G" -> {
                            slots.addAll(
                                withContext(repository.dispatcher) {
                                    repository.dataPackageDao.find4GPackages()
                                }.filterNot { it.deprecated }
                            )
                        }
                        "3G_4G" -> {
                            // For 3G_4G, the order is the 4G packages first, then the 3G_4G plans.
                            slots.addAll(
                                withContext(repository.dispatcher) {
                                    repository.dataPackageDao.find4GPackages()
                                }.filterNot { it.deprecated }
                            )
                            slots.addAll(
                                withContext(repository.dispatcher) {
                                    repository.dataPackageDao.find3G4GPackages()
                                }.filterNot { it.deprecated }
                            )
                        }
                    }
                    // A fresh list is assigned only after all queries finish, so the sim never
                    // holds a partly filled list.
                    sim.slots = slots
                }
                // Emitted once per upstream list, after every sim in it has been filled; an empty
                // list is passed on unchanged.
                collector.emit(value)
            }
        })
    }
}
