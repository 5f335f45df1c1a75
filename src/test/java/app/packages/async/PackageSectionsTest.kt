/*
 * Checks that the packages view model splits the bundled package catalogue into titled sections
 * that depend on the SIM's network. The test loads DataPackages.packages and stores one SIM per
 * network. It asks the view model for that SIM's list and folds the flat list back into titles,
 * each with the networks of the packages under it. It then checks the order of the titles for each
 * network and which networks each section may hold.
 */
package app.packages.async

import app.resume.DatabaseTest
import app.purchase.DataPackage
import app.purchase.PackageDetails
import app.purchase.Sim
import app.repository.SimRepository
import app.sims.SimManager
import helpers.SimInfoHelper
import com.evsarel.paquetes.R
import com.evsarel.paquetes.data.DataPackages
import com.evsarel.paquetes.ui.packages.PackagesViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PackageSectionsTest : DatabaseTest() {

    /** The section titles, each with the networks of the packages listed under it. */
    private fun sections(list: List<PackageDetails>): List<Pair<String, Set<String>>> {
        val result = mutableListOf<Pair<String, MutableSet<String>>>()
        for (item in list) {
            // A non-package item opens a section under its name, and each package adds its network
            // to the latest section. A package ahead of any title would make last() throw. For
            // example, [title A, 4G package, title B, none package] gives [(A, {4G}), (B,
            // {none})].
            if (item is DataPackage) result.last().second.add(item.network) else result.add(item.name to mutableSetOf())
        }
        return result
    }

    @Test
    fun eachNetworkGetsItsSections() = runBlocking {
        val simRepository = SimRepository(db.getSimDao(), db.getDataPackageDao())
        val viewModel = PackagesViewModel(context, SimManager(context, SimInfoHelper(context), simRepository), null, simRepository, null, null)
        db.getDataPackageDao().insertAll(DataPackages.packages.toList())
        val plans = context.getString(R.string.plan_title)
        val packages = context.getString(R.string.packages_title)
        val others = context.getString(R.string.others_title)
        val expected = mapOf(
            "3G_4G" to listOf(plans, packages, others),
            "4G" to listOf(packages, others),
            "3G" to listOf(plans, others),
            "2G" to listOf())
        for ((network, titles) in expected) {
            db.getSimDao().insert(Sim("sim-$network", 0L, network))
            viewModel.simAndPackagesLambda("sim-$network")
            // The value is read right after the call, so the list must be published by the time
            // simAndPackagesLambda returns; a null fails the test at the !!.
            val (sim, list) = viewModel.packageList.value!!
            assertEquals("sim-$network", sim.simId)
            val found = sections(list)
            // The network is the failure message, and 2G expects no titles at all.
            assertEquals(network, titles, found.map { it.first })
            for ((title, networks) in found) {
                when (title) {
                    plans -> assertTrue(networks.all { it == "3G" || it == "3G_4G" })
                    packages -> assertTrue(networks.all { it == "4G" })
                    // The others section always holds the messaging bag
                    others -> assertEquals(setOf("none"), networks)
                }
            }
        }
    }
}
