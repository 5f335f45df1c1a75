/*
 * Wraps a flow of package lists: collecting it passes each package of every upstream list to
 * repository.transform, then forwards that same list downstream.
 */
package app.repository

import app.purchase.PurchasedPackage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class PendingPackagesFlow(
    private val upstream: Flow<List<PurchasedPackage>>,
    private val repository: PurchasedPackageRepository,
) : Flow<List<PurchasedPackage>> {
    override suspend fun collect(collector: FlowCollector<List<PurchasedPackage>>) {
        upstream.collect(PendingPackagesCollector(collector, repository))
    }
}

private class PendingPackagesCollector(
    private val collector: FlowCollector<List<PurchasedPackage>>,
    private val repository: PurchasedPackageRepository,
) : FlowCollector<List<PurchasedPackage>> {
    override suspend fun emit(value: List<PurchasedPackage>) {
        // Every transform finishes before the list is emitted, and an empty list is still
        // forwarded.
        value.forEach { repository.transform(it) }
        collector.emit(value)
    }
}
