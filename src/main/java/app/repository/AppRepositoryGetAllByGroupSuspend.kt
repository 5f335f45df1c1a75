package app.repository

import app.purchase.SimInfo

class AppRepositoryGetAllByGroupSuspend(
    private val repository: AppRepository
) {
    /**
     * Reads the monitor() result once; use AppRepositoryFlowByGroup to follow later changes.
     */
    suspend operator fun invoke(): List<SimInfo> = repository.sims(
        repository.dao.monitor()
    )
}
