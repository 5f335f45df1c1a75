/*
 * Robolectric tests that open the licence status screen in FragmentContainerActivity, drive it
 * through each licence state, and follow the purchase flow and the update sheet it leads to. A
 * RefusingLicenceServer is reached through a system property that the interceptor reads. A JSON
 * record stored under TOKEN_KEY acts as the device's licence. Both are removed after every test so
 * that no state carries over. purchaseBy walks the shared path from the trial-over screen through
 * the terms page and the payment-mode choice; the payment tests start from the page it returns.
 */
package activation.async

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import app.di.PreferenceKeys
import app.di.getInternalDataStore
import app.interceptor.HeaderInterceptor
import app.model.IdentifierInfo
import app.resume.runWithMainLooper
import billing.BillingRepository.PurchaseState
import com.evsarel.paquetes.DatwallApplication
import com.evsarel.paquetes.R
import com.evsarel.paquetes.ui.FragmentContainerActivity
import licenceserver.RefusingLicenceServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import update.UpdateFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = DatwallApplication::class)
class LicenceScreensTest {
    /**
     * The Robolectric application, which is a DatwallApplication because of the Config annotation.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** A record as the server gives it once the trial is over: its days are all used. */
    private val expired = """{"deviceId":"d1","identifier":"ID-1","state":"TrialPeriod","trailTimeMachine":{"daysFloor":30},
        "daysUsed":30,"paymentData":{"price":50,"cardNumber":"9204 1234 5678 4321","phoneNumber":"55512345"},
        "update":{"versionCode":99,"versionName":"2.0","description":"Mejoras","apklisUrl":"https://apklis.cu/a.apk","serverUrl":"https://licenses.example/b.apk"}}"""

    /**
     * Runs after each test, whether it passed or failed, so the next test starts without a server
     * override and without a stored record.
     */
    @After
    fun clearServerAndRecord() {
        // The server is closed when its use block ends, so a property left behind would send later
        // tests to a port that no longer answers.
        System.clearProperty(HeaderInterceptor.SERVER_PROPERTY)
        // DataStore's edit is a suspend call, so it runs inside runWithMainLooper; it drops any
        // record that storeExpiredRecord wrote.
        runWithMainLooper { app.getInternalDataStore().edit { it.remove(PreferenceKeys.TOKEN_KEY) } }
    }

    /** The status screen as the setup's licence step opens it. */
    private fun statusScreen(): ApplicationStatusFragment {
        // FragmentContainerActivity is told by class name, through EXTRA_FRAGMENT, which fragment
        // to host.
        val intent = Intent(app, FragmentContainerActivity::class.java)
            .putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, ApplicationStatusFragment::class.java.name)
        // setup() drives the activity through create, start and resume, so the fragment and its
        // binding exist when this returns.
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        // single() fails the test if the activity hosts anything besides the status screen.
        return activity.supportFragmentManager.fragments.single() as ApplicationStatusFragment
    }

    /**
     * idle() runs only the main-looper tasks that are due now; it does not advance the clock, so
     * delayed tasks need idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Buttons are TextViews too; any other view makes the cast throw.
     */
    private fun View.text() = (this as TextView).text.toString()

    /**
     * Stores the expired JSON as the licence record and checks that the screen's repository reads
     * it. It returns the parsed record, with its payment and update data, for the caller to feed
     * into the screen.
     */
    private fun storeExpiredRecord(screen: ApplicationStatusFragment): IdentifierInfo {
        runWithMainLooper { app.getInternalDataStore().edit { it[PreferenceKeys.TOKEN_KEY] = expired } }
        // Taken from the screen's view model, so the checks use the same repository instance the
        // screen reads.
        val repository = screen.viewModel.activationManager
        // daysUsed 30 against daysFloor 30 leaves 0 days, so the trial is unavailable while the
        // state stays TrialPeriod.
        assertEquals(Pair(false, PurchaseState.TrialPeriod), runWithMainLooper { repository.isTrialAvailable() })
        // The !! fails the test right here if the stored JSON could not be read back as a record.
        return runWithMainLooper { repository.getCarrier() }!!
    }

    @Test
    fun refusedCheckShowsTheErrorAndKeepsTheTrialClosed() {
        // A server that refuses requests; the test expects the refusal to reach the screen as a
        // 403.
        RefusingLicenceServer().use { server ->
            System.setProperty(HeaderInterceptor.SERVER_PROPERTY, server.url())
            val screen = statusScreen()
            val binding = screen.binding!!
            // The click starts the check; the result arrives later, from the request off the main
            // thread.
            binding.buttonStartVerify.performClick()
            // Checked before any idling: the message area is hidden as soon as the check starts.
            assertEquals(View.GONE, binding.messageLayout.visibility)
            // The loop idles the main looper and sleeps, giving the network reply up to 10 s to
            // post its result back and fill the title.
            val deadline = System.currentTimeMillis() + 10_000
            while (binding.titleStatusResult.text.isEmpty() && System.currentTimeMillis() < deadline) {
                idle()
                Thread.sleep(20)
            }
            // Exactly one request, so a refusal is not retried on its own.
            assertEquals(1, server.requests)
            assertEquals(app.getString(R.string.is_failed_title), binding.titleStatusResult.text())
            // The refusal's status code appears in the description shown to the user.
            assertTrue(binding.descriptionStatusResult.text().contains("403"))
            assertEquals(app.getString(R.string.btn_retry), binding.buttonSatusResult.text())
            // After a refused check the stored state is Unknown rather than TrialPeriod, so no
            // trial opens.
            assertEquals(Pair(false, PurchaseState.Unknown), runWithMainLooper { screen.viewModel.activationManager.isTrialAvailable() })
        }
    }

    @Test
    fun withoutAConnectionTheScreenOffersWifiAndChecksOnceItIsOn() {
        RefusingLicenceServer().use { server ->
            System.setProperty(HeaderInterceptor.SERVER_PROPERTY, server.url())
            // With no active network the screen treats the device as offline.
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            val wifi = app.getSystemService(WifiManager::class.java)!!
            // Wi-Fi is turned off, so the screen offers to enable it instead of checking.
            wifi.isWifiEnabled = false
            val screen = statusScreen()
            val binding = screen.binding!!
            binding.buttonStartVerify.performClick()
            // The Wi-Fi prompt appears during the click itself, with no idling.
            assertEquals(app.getString(R.string.wifi_off_title), binding.titleStatusResult.text())
            binding.buttonSatusResult.performClick()
            // The retry button opens the system Wi-Fi panel for a result.
            val panel = shadowOf(screen.requireActivity()).nextStartedActivityForResult
            assertEquals("android.settings.panel.action.WIFI", panel.intent.action)
            // Result code 0 is RESULT_CANCELED; even so, the screen returns to showing its status
            // area.
            shadowOf(screen.requireActivity()).receiveResult(panel.intent, 0, null)
            idle()
            assertEquals(View.VISIBLE, binding.constraintStatusResult.visibility)
            // The connection comes up only after the panel closes, so the check must start on its
            // own once Wi-Fi is on.
            shadowOf(app.getSystemService(ConnectivityManager::class.java))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            wifi.isWifiEnabled = true
            val deadline = System.currentTimeMillis() + 10_000
            while (binding.titleStatusResult.text() != app.getString(R.string.is_failed_title) && System.currentTimeMillis() < deadline) {
                // idleFor moves the clock 500 ms on each pass, so delayed or repeating main-looper
                // tasks fire, unlike idle().
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                Thread.sleep(20)
            }
            // One request in total: nothing was sent while offline, and only one check ran after
            // the connection appeared.
            assertEquals(1, server.requests)
            assertEquals(app.getString(R.string.is_failed_title), binding.titleStatusResult.text())
        }
    }

    @Test
    fun eachLicenceStateShowsItsTextAndAction() {
        val screen = statusScreen()
        val binding = screen.binding!!
        // With no state known yet, the action only shows the must_have_complete toast.
        binding.btnAction.performClick()
        assertEquals(app.getString(R.string.must_have_complete), ShadowToast.getTextOfLatestToast())
        // A record with a 30-day trial, 12 days of which are used.
        val info = IdentifierInfo("d1", "ID-1", state = PurchaseState.TrialPeriod,
            trailTimeMachine = IdentifierInfo.TrailTimeMachine(30), daysUsed = 12)

        screen.onPurchaseChanged(info, true)
        // 30 minus 12 gives the 18 days shown in the description.
        assertEquals("Puede seguir usando la app en período de prueba por 18 días", binding.descriptionStatusResult.text())
        assertEquals(View.VISIBLE, binding.btnPurchaseNown.visibility)

        // The screen reuses one binding, so each state below overwrites the previous state's
        // texts.
        screen.onPurchaseExpired(info)
        assertEquals(app.getString(R.string.is_deprecated_title), binding.titleStatusResult.text())
        assertEquals(app.getString(R.string.btn_update), binding.buttonSatusResult.text())

        screen.onPurchaseVerified(info)
        assertEquals(app.getString(R.string.is_purchased_title), binding.titleStatusResult.text())

        // The error's message is shown in parentheses inside the description.
        screen.onError(IllegalStateException("sin red"))
        assertTrue(binding.descriptionStatusResult.text().contains("(sin red)"))
        assertEquals(app.getString(R.string.btn_retry), binding.buttonSatusResult.text())
        // shown again after the purchased message hid it
        assertEquals(View.VISIBLE, binding.buttonSatusResult.visibility)

        // Trial over: the action buys, and the purchase flow takes the screen's place.
        screen.onPurchaseChanged(info, false)
        // The same record, but with the trial closed; the secondary action button is hidden.
        assertEquals(app.getString(R.string.is_trial_period_expire_title), binding.titleStatusResult.text())
        assertEquals(View.GONE, binding.btnAction.visibility)
        binding.buttonSatusResult.performClick()
        idle()
        // The purchase flow is added on top of the status screen in the activity's fragment
        // manager, so it is the last fragment.
        assertTrue(screen.requireActivity().supportFragmentManager.fragments.last() is PurchaseFragment)

        // Discontinued: the action closes the app.
        screen.onPurchaseRestored(info)
        assertEquals(app.getString(R.string.is_descontinued_title), binding.titleStatusResult.text())
        // Only this state shows the copy button.
        assertEquals(View.VISIBLE, binding.btnCopyToClipboard.visibility)
        binding.buttonSatusResult.performClick()
        // The action finishes the activity instead of opening another screen.
        assertTrue(screen.requireActivity().isFinishing)
    }

    @Test
    fun purchaseScreenMadeAgainKeepsOneTermsPage() {
        val intent = Intent(app, FragmentContainerActivity::class.java)
            .putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, PurchaseFragment::class.java.name)
        val controller = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        // recreate() destroys the activity and rebuilds it from saved state, which restores
        // fragments already added.
        controller.recreate()
        idle()
        val purchase = controller.get().supportFragmentManager.fragments.single() as PurchaseFragment
        // Exactly one terms page: the rebuilt purchase screen must not add another on top of the
        // restored one.
        assertEquals(1, purchase.childFragmentManager.fragments.count { it is TermsAndConditionsFragment })
    }

    /** Status screen, trial over, buy: the terms accepted, then the chosen way of payment. */
    private fun purchaseBy(mode: Int): androidx.fragment.app.Fragment {
        // A fresh status screen whose trial-over state comes from the stored record, so price,
        // card and phone come from that record.
        val screen = statusScreen()
        screen.onPurchaseChanged(storeExpiredRecord(screen), false)
        screen.binding!!.buttonSatusResult.performClick()
        idle()
        val purchase = screen.requireActivity().supportFragmentManager.fragments.last() as PurchaseFragment
        val terms = purchase.childFragmentManager.fragments.single() as TermsAndConditionsFragment
        // Continuing before agreeing only shows the must_have_agree toast and stays on the terms
        // page.
        terms.binding!!.continueButton.performClick()
        assertEquals(app.getString(R.string.must_have_agree), ShadowToast.getTextOfLatestToast())
        terms.binding!!.agreeCheck.isChecked = true
        terms.binding!!.continueButton.performClick()
        idle()
        // single() checks that the mode page replaced the terms page instead of being stacked on
        // it.
        val modes = purchase.childFragmentManager.fragments.single() as PurchaseModeFragment
        // mode is the radio button id of the chosen payment way.
        modes.binding!!.modeGroup.check(mode)
        modes.binding!!.continueButton.performClick()
        idle()
        // Returns whichever page replaced the mode page; the callers cast it to the page they
        // expect.
        return purchase.childFragmentManager.fragments.single()
    }

    @Test
    fun creditTransferRefusesAShortKeyAndDialsThePurchase() {
        // CALL_PHONE is granted so the transfer can start an ACTION_CALL activity.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val credit = purchaseBy(R.id.credit_mode) as CreditTransferFragment
        val binding = credit.binding!!
        // A 2-digit key is refused; the 4-digit key below is accepted.
        binding.keyInput.setText("12")
        binding.transferButton.performClick()
        assertEquals(app.getString(R.string.key_to_short), ShadowToast.getTextOfLatestToast())
        // Nothing was started, so the short key never reached the dialer.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())

        binding.keyInput.setText("1234")
        binding.transferButton.performClick()
        idle()
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // The USSD string is built from the record's phone 55512345, the key 1234 and the price
        // 50. Uri.encode turns # into %23 so that it is not read as a URI fragment.
        assertEquals("tel:" + Uri.encode("*234*1*55512345*1234*50#"), call.data.toString())
    }

    @Test
    fun bankTransferShowsThePriceAndCardOfTheRecord() {
        val bank = purchaseBy(R.id.banking_mode) as BankTransferFragment
        // The record's price of 50 is shown with two decimals and the MN suffix.
        assertTrue(bank.binding!!.instructions.text().contains("50.00 MN"))
        assertTrue(bank.binding!!.cardNumber.text().contains("9204 1234 5678 4321"))
    }

    @Test
    fun updateSheetFollowsEachDownloadState() {
        val screen = statusScreen()
        // Opens the outdated-version state with a stored record whose update entry is version 2.0.
        screen.onPurchaseExpired(storeExpiredRecord(screen))
        screen.binding!!.buttonSatusResult.performClick()
        idle()
        // The update sheet is opened in the status screen's child fragment manager, not in the
        // activity's.
        val sheet = screen.childFragmentManager.fragments.single() as UpdateFragment
        val b = sheet.binding!!
        // The version name comes from the record's update data.
        assertEquals("La nueva versión es la: 2.0", b.textNewVersion.text())
        // The shadow lets the test set each queued download's status and byte counts by hand.
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))

        // Starts a direct download: the sheet shows pending at once. The helper returns the shadow
        // request found by the download id the view model keeps.
        fun download(): org.robolectric.shadows.ShadowDownloadManager.ShadowRequest {
            b.btnDirect.performClick()
            assertEquals(app.getString(R.string.status_pending), b.textStatusDownload.text())
            return shadowOf(downloads.getRequest(sheet.viewModel.downloadId))
        }

        // Moves the clock 500 ms so the sheet's polling reads the status set on the request, then
        // checks the text it shows.
        fun poll(text: Int) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(app.getString(text), b.textStatusDownload.text())
        }
        var request = download()
        // The direct button downloads from apklisUrl, not from serverUrl.
        assertEquals(Uri.parse("https://apklis.cu/a.apk"), request.uri)
        request.status = DownloadManager.STATUS_RUNNING
        // 5,242,880 of 10,485,760 bytes is 5 of 10 MiB, which the sheet shows as 50% and 5.0
        // MB/10.0 MB.
        request.bytesSoFar = 5_242_880
        request.totalSize = 10_485_760
        poll(R.string.status_running)
        assertEquals("50%", b.textPercentProgres.text())
        assertEquals("5.0 MB/10.0 MB", b.textRestProgres.text())
        request.status = DownloadManager.STATUS_PAUSED
        poll(R.string.status_paused)
        // On a paused download the action button cancels it.
        b.buttonActionDownload.performClick()
        poll(R.string.status_canceled)

        // Before each new download the action button is pressed on the finished one; download()
        // then presses the direct button again and expects pending.
        b.buttonActionDownload.performClick()
        request = download()
        request.status = DownloadManager.STATUS_FAILED
        poll(R.string.status_failed)

        b.buttonActionDownload.performClick()
        request = download()
        request.status = DownloadManager.STATUS_SUCCESSFUL
        poll(R.string.status_done)
        // Once a download succeeds, the action button becomes install.
        assertEquals(app.getString(R.string.btn_install), b.buttonActionDownload.text())
        b.buttonActionDownload.performClick()
        // Install first opens the settings screen for unknown app sources, for a result.
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", shadowOf(screen.requireActivity()).nextStartedActivityForResult.intent.action)
    }
}
