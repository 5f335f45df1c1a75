package app.repository

import app.purchase.AppEntry

class AppRepositoryGetAllByGroupSuspend(
    private val repository: AppRepository
) {
    /**
     * Reads the findAll() result once; use AppRepositoryFlowByGroup to follow later changes.
     */
    suspend operator fun invoke(): List<AppEntry> = repository.entries(
        repository.dao.findAll()
    )
}
