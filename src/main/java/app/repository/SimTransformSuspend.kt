/*
 * Returns the data packages the DAO finds for the network value "3G".
 */
package app.repository

class SimTransformSuspend(private val repository: SimRepository) {
    suspend operator fun invoke() = repository.dataPackageDao.findAllByNetwork("3G")
}
