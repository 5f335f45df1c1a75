/*
 * Looks up a SIM by id and publishes it to packageList, paired with package sections chosen by its
 * network string.
 */
package app.packages.async

import app.purchase.PackageDetails
import com.evsarel.paquetes.ui.packages.PackagesViewModel

/**
 * If no SIM has this id, packageList is left unchanged.
 */
suspend fun PackagesViewModel.simAndPackagesLambda(simId: String) {
    (simRepository.getById(simId, true) ?: return).let { sim ->
        packageList.value = sim to when (sim.network) {
            "3G_4G" -> mutableListOf<PackageDetails>().apply {
                // A "3G_4G" SIM gets its own sections, then the "4G" ones, then "none". Any
                // network other than the three listed gets an empty list.
                addAll(buildSections("3G_4G", sim.slots))
                addAll(buildSections("4G", sim.slots))
                addAll(buildSections("none", sim.slots))
            }
            "4G" -> mutableListOf<PackageDetails>().apply {
                addAll(buildSections(sim.network, sim.slots))
                addAll(buildSections("none", sim.slots))
            }
            "3G" -> mutableListOf<PackageDetails>().apply {
                addAll(buildSections("3G", sim.slots))
                addAll(buildSections("none", sim.slots))
            }
            else -> emptyList()
        }
    }
}
