/*
 * Wraps a sim DAO and a data-package DAO, running each blocking query on the IO dispatcher. Reads
 * can attach a sim's data packages, chosen by its network string; only "3G_4G", "4G" and "3G"
 * select packages, and any other value gets an empty list. listAll and getById repeat the same
 * network-to-query mapping, so a change to one must be made in both. Writes pass straight to
 * simDao.
 */
package app.repository

import app.dao.SimDao
import app.dao.DataPackageDao
import app.interfaces.ISimRepository
import app.purchase.DataPackage
import app.purchase.Sim
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class SimRepository(
    private val simDao: SimDao,
    internal val dataPackageDao: DataPackageDao
    ): ISimRepository
{
    // Every DAO call here except observeAll runs inside withContext on this dispatcher.
    internal val dispatcher = Dispatchers.IO

    override suspend fun listAll(withPackages: Boolean): List<Sim> {
        // Without packages, sims come back as the DAO returned them and setSlots is never called.
        if (! withPackages) return withContext(dispatcher) { simDao.findAll() }
        val sims = withContext(dispatcher){simDao.findAll()}
        // Each sim runs its own package queries one after another, so n sims make up to 2n DAO
        // calls. The list holds the same Sim objects, changed in place by setSlots.
        return sims.map {
            // Deprecated packages are left out
            val slots = mutableListOf<DataPackage>()
            // For example, a "3G" sim gets the non-deprecated results of find3GPackages followed
            // by those of find3G4GPackages, in that order. A network such as "5G" matches no
            // branch, so setSlots gets an empty list. The "4G" branch queries category "4Gsim",
            // not "4G".
            when(it.network) {
                "3G_4G" -> {
                    slots.addAll(withContext(dispatcher){ dataPackageDao.find4GPackages() }.filter {!it.deprecated})
                    slots.addAll(withContext(dispatcher){ dataPackageDao.findSlotsByCategory("3G_4G") }.filter {!it.deprecated})
                }
                "4G" -> slots.addAll(withContext(dispatcher){dataPackageDao.findSlotsByCategory("4Gsim") }.filter {!it.deprecated})
                "3G" -> {
                    slots.addAll(withContext(dispatcher){ dataPackageDao.find3GPackages() }.filter {!it.deprecated})
                    slots.addAll(withContext(dispatcher){ dataPackageDao.find3G4GPackages() }.filter {!it.deprecated})
                }

            }
            it.setSlots(slots)
            it
        }
    }

    override suspend fun getById(id: String, withPackages: Boolean): Sim? {
        if (! withPackages) return withContext(dispatcher) { simDao.findById(id) }
        // An unknown id returns null before any package query runs.
        val sim = withContext(dispatcher){simDao.findById(id)}?: return null
        val slots = mutableListOf<DataPackage>()
        // Same mapping as in listAll, with the same ordering and empty-list fallback.
        when(sim.network) {
            "3G_4G" -> {
                slots.addAll(withContext(dispatcher){ dataPackageDao.find4GPackages() }.filter {!it.deprecated})
                slots.addAll(withContext(dispatcher){ dataPackageDao.findSlotsByCategory("3G_4G") }.filter {!it.deprecated})
            }
            "4G" -> slots.addAll(withContext(dispatcher){dataPackageDao.findSlotsByCategory("4Gsim") }.filter {!it.deprecated})
            "3G" -> {
                slots.addAll(withContext(dispatcher){ dataPackageDao.find3GPackages() }.filter {!it.deprecated})
                slots.addAll(withContext(dispatcher){ dataPackageDao.find3G4GPackages() }.filter {!it.deprecated})
            }

        }
        sim.setSlots(slots)
        return sim
    }

    override suspend fun create(sim: Sim) {
        withContext(dispatcher){ simDao.insert(sim) }
    }

    override suspend fun update(sim: Sim):Int {
        return withContext(dispatcher){ simDao.update(sim) }
    }

    // Returns the DAO's Flow without switching dispatcher, and this class never sets slots on the
    // sims it emits.
    fun watchAll(): Flow<List<Sim>> = simDao.observeAll()
}
