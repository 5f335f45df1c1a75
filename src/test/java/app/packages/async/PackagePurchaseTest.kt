/*
 * Robolectric tests of MainActivity's packages section with fake SIMs. They cover a SIM page
 * before and after its network is configured, the package sizes listed, a purchase that fails
 * without call permission, and the warning when the bought SIM is not the call SIM. SIMs come from
 * ShadowSubscriptionManager. Networks are saved through SavePackageTask on the application's
 * package store. shownPage waits until a page shows the expected network with every row laid out,
 * and only then do clicks and lookups by position run.
 */
package app.packages.async

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.evsarel.paquetes.ui.FragmentContainerActivity
import com.evsarel.paquetes.waitUntil
import android.telephony.SubscriptionManager
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.resume.DatabaseTest
import app.resume.layOut
import app.resume.runWithMainLooper
import com.evsarel.paquetes.DatwallApplication
import com.evsarel.paquetes.R
import com.evsarel.paquetes.ui.MainActivity
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.flow.first
import managers.SavePackageTask
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSubscriptionManager
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = DatwallApplication::class)
class PackagePurchaseTest : DatabaseTest() {

    /**
     * Sixty rounds of idling with 10 ms sleeps, about 600 ms, for jobs that finish on other
     * threads.
     */
    private fun idle() = repeat(60) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /** The active SIMs, with ids 1, 2... in slots 0, 1...; the first one the call SIM. */
    private fun simsInstalled(count: Int) {
        // READ_PHONE_STATE lets the app read the active subscription list.
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // For a count of 2, this gives SIMs with ids 1 and 2 in slots 0 and 1.
        shadowOf(context.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfoList((1..count).map {
            ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(it).setSimSlotIndex(it - 1).buildSubscriptionInfo() })
        // SIM id 1 becomes the default voice SIM.
        ShadowSubscriptionManager.setDefaultVoiceSubscriptionId(1)
    }

    /** The SIMs' network as the packages configuration ("Configurar", manual network) stores it. */
    private fun configure(network: String) {
        // The application's own package store, so the screens read what is saved here.
        val store = ((context as DatwallApplication).generatedComponent() as AppComponent).createPackageStore()
        runWithMainLooper {
            // Every installed SIM gets the network and is saved.
            store.simManager.flowInstalledSims(false).first().forEach { sim ->
                sim.network = network
                SavePackageTask(store, sim)()
            }
        }
    }

    private fun openPackages(main: MainActivity) {
        main.findViewById<NavigationView>(R.id.navigation)!!.menu.performIdentifierAction(R.id.section_packages, 0)
        idle()
    }

    /** The page of SIM [simId] once it is shown with the SIM on [network] and its list laid out. */
    private fun shownPage(main: MainActivity, network: String, simId: String = "1"): PackageListFragment {
        var page: PackageListFragment? = null
        waitUntil {
            page = main.supportFragmentManager.fragments.single().childFragmentManager.fragments
                .filterIsInstance<PackageListFragment>().firstOrNull { it.isResumed && it.requireArguments().getString("sim_id") == simId }
            val list = page?.binding?.secondaryView as RecyclerView?
            list?.let { layOut(it) }
            page?.sim?.network == network && list!!.childCount == (list.adapter?.itemCount ?: 0)
        }
        return page!!
    }

    /**
     * Clicks the row and confirms the dialog's positive button, then idles so the purchase attempt
     * runs.
     */
    private fun buy(page: PackageListFragment, position: Int) {
        (page.binding.secondaryView as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun simConfiguredFromItsPageListsItsCatalogueAndAFailedPurchaseAsksToRetry() {
        simsInstalled(1)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        openPackages(main)
        // Before configuration, the SIM's network is none and the primary view is shown.
        val before = shownPage(main, "none")
        assertEquals(View.VISIBLE, before.binding.primaryView.visibility)
        before.binding.actionButton.performClick()
        // The action opens the configuration in FragmentContainerActivity.
        assertEquals(FragmentContainerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        configure("4G")
        // back from the configuration
        controller.pause().stop().restart().start().resume()
        // Returning to the activity makes the page read the saved 4G network.
        val page = shownPage(main, "4G")
        val list = page.binding.secondaryView as RecyclerView
        // 4G: its section title and two packages, then the others section and the messaging bag
        assertEquals(5, list.adapter!!.itemCount)
        // a package's size is all its data: international, LTE and national
        assertEquals(listOf("200.0 MB", "2.29 GB"), (1..2).map {
            // Positions 1 and 2 are the two 4G packages after the header at 0; the text before " ·
            // " is the size.
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.package_detail).text.split(" · ")[0] })
        // Buys the first 4G package.
        buy(page, 1)
        // No call permission: the USSD request fails and the purchase may be tried again
        assertEquals(context.getString(R.string.purchase_retry), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun buyingOnASimThatIsNotTheCallSimNamesItsSlot() {
        simsInstalled(2)
        // The network is saved before MainActivity starts, so both pages open already configured.
        configure("4G")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openPackages(main)
        // Item 1 of the pager is the page of SIM 2.
        main.findViewById<ViewPager2>(R.id.pager)!!.currentItem = 1
        val page = shownPage(main, "4G", "2")
        buy(page, 1)
        // The sheet shows up in the page's parent fragment manager, and its view is created later.
        waitUntil { page.parentFragmentManager.findFragmentByTag("AlertBottomDialog")?.view != null }
        val sheet = page.parentFragmentManager.findFragmentByTag("AlertBottomDialog")!!
        // SIM 2 is not the default voice SIM, so the sheet names Sim 2.
        assertEquals(context.getString(R.string.no_sim_default_voice, "Sim 2"),
            sheet.requireView().findViewById<TextView>(R.id.title).text.toString())
    }
}
