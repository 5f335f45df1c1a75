/*
 * Inserts one AppUsage traffic record through the repository's DAO and returns the DAO's result.
 */
package app.repository

import app.common.model.AppUsage

class TrafficRepositoryCreateSuspend(
    private val repository: TrafficRepository,
    private val entity: AppUsage
) {
    suspend operator fun invoke() = repository.trafficDao.insertTraffic(entity)
}
