/*
 * Returns a SIM's traffic in the DAO's order, keeping only records that lie wholly within
 * start..end.
 */
package app.repository

class TrafficRepositoryGetByTimeSuspend(
    private val repository: TrafficRepository,
    private val simId: String,
    private val start: Long,
    private val end: Long
) {
    suspend operator fun invoke() =
        repository.trafficDao.getTrafficBySimOrdered(simId).filter { it.startTime >= start && it.endTime <= end }
}
