package app.dao

import app.purchase.DataPackage
import com.evsarel.paquetes.data.DataPackages.DataPackageKey

/**
 * The data_packages table.
 */
interface DataPackageDao {

    suspend fun findByKey(key: DataPackageKey): DataPackage?

    suspend fun findAllByName(network: String): List<DataPackage>

    suspend fun insertAll(list: List<DataPackage>)

    // The packages offered to a SIM of each network: a 3G_4G SIM gets the 4G packages and the
    // 3G_4G plans, a 4G SIM ("4Gsim") the 4G packages, a 3G SIM the 3G packages and 3G_4G plans.
    suspend fun findScreen() = findAllByName("4G")

    suspend fun findSlotsByCategory(category: String) =
        findAllByName(if (category == "4Gsim") "4G" else category)

    suspend fun findActiveSlot() = findAllByName("3G")

    suspend fun findFullScreen() = findAllByName("3G_4G")
}
