/*
 * Deletes the given AppUsage records through the DAO's deleteTraffic in one call.
 */
package app.repository

import app.common.model.AppUsage

class TrafficRepositoryDeleteListSuspend(
    private val repository: TrafficRepository,
    private val entities: List<AppUsage>
) {
    suspend operator fun invoke() = repository.trafficDao.deleteTraffic(entities)
}
