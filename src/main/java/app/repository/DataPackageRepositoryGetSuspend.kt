/*
 * Fetches one data package by key and runs it through the repository's transform.
 */
package app.repository

import com.evsarel.paquetes.data.datapackages.DataPackageKey

class DataPackageRepositoryGetSuspend(
    private val repository: DataPackageRepository,
    private val id: DataPackageKey
) {
    /**
     * A missing key returns null and skips transform.
     */
    suspend operator fun invoke() = repository.dao.findByKey(id)?.apply {
        repository.transform(this)
    }
}
