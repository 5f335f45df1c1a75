/*
 * Stores packages the user has bought. The suspend writes return an Int (update, delete,
 * deleteAll) or Long ids (insert, insertAllIds), while observeAll and observeByKey hand back Flow
 * streams of whole lists instead of one-off results.
 */
package app.dao

import app.purchase.PurchasedPackage
import com.evsarel.paquetes.data.DataPackages.DataPackageKey
import kotlinx.coroutines.flow.Flow

/**
 * The purchased_packages table.
 */
interface PurchasedPackageDao {

    suspend fun update(purchasedPackage: PurchasedPackage): Int

    suspend fun deleteAll(list: List<PurchasedPackage>): Int

    fun observeAll(): Flow<List<PurchasedPackage>>

    fun observeByKey(key: DataPackageKey): Flow<List<PurchasedPackage>>

    suspend fun insert(purchasedPackage: PurchasedPackage): Long

    suspend fun insertAllIds(list: List<PurchasedPackage>): List<Long>

    suspend fun delete(purchasedPackage: PurchasedPackage): Int
}
