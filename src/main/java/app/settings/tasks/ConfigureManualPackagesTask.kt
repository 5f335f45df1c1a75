/*
 * Stamps a SIM with a manually chosen package name as its network and the current time as its
 * setup date, then saves it through SavePackageTask on the IO dispatcher.
 */
package app.settings.tasks

import app.purchase.Sim
import com.evsarel.paquetes.ui.settings.PackagesConfigurationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import managers.PackageStore
import managers.SavePackageTask

class ConfigureManualPackagesTask(
    private val viewModel: PackagesConfigurationViewModel,
    private val packageName: String,
    private val sim: Sim,
) {
    suspend operator fun invoke() {
        val packageRepository = viewModel.operatorSource as PackageStore

        // These assignments change the caller's Sim, so they stay set even if saving fails.
        sim.network = packageName
        sim.setupDate = System.currentTimeMillis()

        withContext(Dispatchers.IO) {
            SavePackageTask(
                packageRepository,
                sim
            )()
        }
    }
}
