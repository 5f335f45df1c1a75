/*
 * Writes a list of data packages through the DAO's insertAll in one call.
 */
package app.repository

import app.purchase.DataPackage

class DataPackageRepositoryCreateOrUpdateSuspend(
    private val repository: DataPackageRepository,
    private val entities: List<DataPackage>
) {
    suspend operator fun invoke() {
        repository.dao.insertAll(entities)
    }
}
