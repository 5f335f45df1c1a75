/*
 * Inserts a list of AppUsage traffic records through the repository's DAO in a single call.
 */
package app.repository

import app.common.model.AppUsage

class TrafficRepositoryCreateListSuspend(
    private val repository: TrafficRepository,
    private val entities: List<AppUsage>
) {
    suspend operator fun invoke() = repository.trafficDao.insertAllTraffic(entities)
}
