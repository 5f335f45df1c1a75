package app.repository

import app.purchase.SimInfo

class AppRepositoryDeleteListSuspend(
    private val repository: AppRepository,
    private val entities: List<SimInfo>
) {
    suspend operator fun invoke() = run {
        // The list holds SimInfo groups, so it is turned into apps before the DAO delete.
        val newEntities = repository.apps(entities)
        repository.dao.deleteAll(newEntities)
    }
}
