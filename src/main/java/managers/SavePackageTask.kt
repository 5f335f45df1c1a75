package managers

import app.purchase.Sim

/** Saves the SIM's package configuration through the store. */
class SavePackageTask(private val store: PackageStore, private val sim: Sim) {
    suspend operator fun invoke() = store.save(sim)
}
