package app.repository

class TrafficRepositoryGetAllSuspend(
    private val repository: TrafficRepository,
    private val uid: String
) {
    /**
     * The uid is passed to findTraffic as given, with no time filter.
     */
    suspend operator fun invoke() = repository.api.findTraffic(uid)
}
