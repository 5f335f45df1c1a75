/*
 * Deletes one App by passing it straight to the repository's DAO.
 */
package app.repository

import app.purchase.App

class AppRepositoryDeleteSuspend(
    private val repository: AppRepository,
    private val entity: App
) {
    suspend operator fun invoke() = repository.dao.delete(entity)
}
