package app.repository

import android.content.Context
import app.dao.AppDao
import app.purchase.App
import app.purchase.AppGroup
import app.purchase.AppEntry
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow

/**
 * The apps table: apps built from the installed packages (BaseAppInfoMapper) and the firewall's
 * view of them, where apps sharing a uid stand as one AppGroup.
 */
class AppRepository(context: Context, gson: Gson, @JvmField val dao: AppDao) : BaseAppInfoMapper(context, gson) {

    fun observeApps(): Flow<List<App>> = dao.getApps()

    suspend fun getAll(): List<App> = dao.findAll()

    suspend fun getApp(packageName: String): App? = dao.findByPackageName(packageName)

    suspend fun insertApp(app: App) = dao.insert(app)

    suspend fun updateApp(app: App) = dao.update(app)

    suspend fun delete(app: App) = dao.delete(app)

    /** Stores the apps of the given entries, groups included. */
    suspend fun save(entries: List<AppEntry>) = dao.updateAll(apps(entries))

    /** The stored apps whose uid is one of the given. */
    suspend fun loadApps(uids: IntArray): List<App> = dao.findAll().filter { it.uid in uids }

    /** Every app of the entries, the members of each group one by one. */
    fun apps(entries: List<AppEntry>): List<App> = entries.flatMap {
        when (it) {
            is AppGroup -> it
            is App -> listOf(it)
            else -> emptyList()
        }
    }

    /**
     * The apps as the firewall sees them: one entry per uid, an AppGroup where several packages
     * share it. A group listed in app_groups is named after its listed package and takes its notes.
     */
    fun entries(apps: List<App>): List<AppEntry> = apps.groupBy { it.uid }.values.map { members ->
        if (members.size == 1) return@map members[0]
        val listed = appGroups.firstOrNull { group -> members.any { it.packageName == group.packageName } }
        val main = members.firstOrNull { it.packageName == listed?.packageName } ?: members[0]
        AppGroup(
            main.packageName, main.uid, main.name, members.toMutableList(),
            listed?.allowAnnotations ?: main.allowAnnotations, listed?.blockedAnnotations ?: main.blockedAnnotations
        )
    }
}
