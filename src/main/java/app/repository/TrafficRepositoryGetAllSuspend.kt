package app.repository

class TrafficRepositoryGetAllSuspend(
    private val repository: TrafficRepository,
    private val simId: String
) {
    /**
     * The simId is passed to getTrafficBySim as given, with no time filter.
     */
    suspend operator fun invoke() = repository.trafficDao.getTrafficBySim(simId)
}
