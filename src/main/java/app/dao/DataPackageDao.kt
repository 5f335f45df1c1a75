/*
 * Reads and writes catalogue data packages: lookups by DataPackageKey, bulk inserts, and
 * per-network lists. The default helpers below all go through findAllByNetwork with a fixed
 * network string.
 */
package app.dao

import app.purchase.DataPackage
import com.evsarel.paquetes.data.DataPackages.DataPackageKey

/**
 * The data_packages table.
 */
interface DataPackageDao {

    suspend fun findByKey(key: DataPackageKey): DataPackage?

    suspend fun findAllByNetwork(network: String): List<DataPackage>

    suspend fun insertAll(list: List<DataPackage>)

    // The packages offered to a SIM of each network: a 3G_4G SIM gets the 4G packages and the
    // 3G_4G plans, a 4G SIM ("4Gsim") the 4G packages, a 3G SIM the 3G packages and 3G_4G plans.
    suspend fun find4GPackages() = findAllByNetwork("4G")

    /**
     * Only the category "4Gsim" is mapped, to "4G"; any other category passes through unchanged,
     * so findSlotsByCategory("3G") gives the same list as find3GPackages().
     */
    suspend fun findSlotsByCategory(category: String) =
        findAllByNetwork(if (category == "4Gsim") "4G" else category)

    suspend fun find3GPackages() = findAllByNetwork("3G")

    suspend fun find3G4GPackages() = findAllByNetwork("3G_4G")
}
