/*
 * Data access for the apps table. getApps streams the whole table as a Flow, while the suspend
 * functions read or write once each. AppDaoImpl implements every method.
 */
package app.dao

import app.purchase.App
import kotlinx.coroutines.flow.Flow

/**
 * The apps table: one row per installed package.
 */
interface AppDao {

    fun getApps(): Flow<List<App>>

    suspend fun findAll(): List<App>

    suspend fun findByPackageName(packageName: String): App?

    suspend fun insert(app: App)

    suspend fun update(app: App)

    suspend fun updateAll(apps: List<App>)

    suspend fun delete(app: App)

    suspend fun deleteAll(apps: List<App>)
}
