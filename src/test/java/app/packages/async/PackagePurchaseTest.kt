package app.packages.async

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.telephony.SubscriptionManager
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSubscriptionManager
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = DatwallApplication::class)
class PackagePurchaseTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun idle() = repeat(60) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    @Test
    fun configuredSimListsItsCatalogueAndAFailedPurchaseAsksToRetry() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(context.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfoList(listOf(
            ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo()))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The SIM's network as the packages configuration stores it
        val store = ((context as DatwallApplication).generatedComponent() as AppComponent).createPackageStore()
        runWithMainLooper {
            val sim = store.simManager.flowInstalledSims(false).first().single()
            sim.network = "4G"
            SavePackageTask(store, sim)()
        }
        main.findViewById<NavigationView>(R.id.navigation)!!.menu.performIdentifierAction(R.id.section_packages, 0)
        idle()
        val page = main.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as PackageListFragment
        val list = page.binding.secondaryView as RecyclerView
        // 4G: its section title and two packages, then the others section and the messaging bag
        assertEquals(5, list.adapter!!.itemCount)
        list.layout(0, 0, 1000, 3000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // No call permission: the USSD request fails and the purchase may be tried again
        assertEquals(context.getString(R.string.purchase_retry), ShadowToast.getTextOfLatestToast())
    }
}
