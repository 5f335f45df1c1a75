package app.repository

import app.purchase.AppEntry

class AppRepositoryDeleteListSuspend(
    private val repository: AppRepository,
    private val entities: List<AppEntry>
) {
    suspend operator fun invoke() = run {
        // The list holds AppEntry groups, so it is turned into apps before the DAO delete.
        val newEntities = repository.apps(entities)
        repository.dao.deleteAll(newEntities)
    }
}
