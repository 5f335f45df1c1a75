/*
 * Deletes purchased-package history but keeps pending purchases: on the IO dispatcher it reads
 * getAll(), takes the first list it yields, and deletes that list's non-pending entries on the
 * repository's own dispatcher.
 */
package app.settings.tasks

import app.repository.PurchasedPackageRepository
import com.evsarel.paquetes.ui.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class ClearHistoryTask(
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke() {
        val packages = withContext(Dispatchers.IO) {
            (viewModel.purchasedPackages as PurchasedPackageRepository).getAll()
        }
        // If getAll() yields nothing, firstOrNull gives null and nothing is deleted.
        packages.firstOrNull()?.let { packagesList ->
            // Pending purchases are kept
            val filteredList = packagesList.filter { !it.pending }
            withContext(Dispatchers.IO) {
                val repository = viewModel.purchasedPackages as PurchasedPackageRepository
                withContext(repository.dispatcher) {
                    repository.delete(filteredList)
                }
            }
        }
    }
}
