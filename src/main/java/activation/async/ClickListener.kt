/*
 * Routes taps on ApplicationStatusFragment's buttons to one action, chosen by the type fixed at
 * construction. The activation paths hide the message or the content, show the progress bar and
 * call the view model's tryActivation. When that call returns false, the listener either switches
 * wifi on and retries, or shows a message whose button is a new listener. Other types move to
 * PurchaseFragment through the host activity, close the fragment, finish the activity's affinity,
 * copy the device identifier, or open UpdateFragment.
 */
package activation.async

import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.evsarel.paquetes.R
import com.evsarel.paquetes.ui.IReplaceFragments
import kotlinx.coroutines.launch
import update.UpdateFragment
import java.util.Objects

/**
 * type picks the action: 0 toast, 1 activate, 2 wifi panel, 3 and 5 next step, 4 and 9 done, 6
 * finish, 7 copy id, 8 update, other retry.
 */
class ClickListener(val fragment: ApplicationStatusFragment, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.must_have_complete),
                    Toast.LENGTH_SHORT
                ).show()
            }

            1 -> {
                fragment.binding!!.messageLayout.visibility = View.GONE
                fragment.binding!!.progressBar.visibility = View.VISIBLE
                // A false result sends control to the wifi handling below, with the progress bar
                // still showing.
                if (!fragment.viewModel.tryActivation(fragment)) {
                    // Up to API 28 the app switches wifi on directly and retries. Later levels show
                    // a message whose button uses type 2.
                    if (Build.VERSION.SDK_INT <= 28) {
                        val wifiManager = ContextCompat.getSystemService(fragment.viewModel.context, WifiManager::class.java)
                        Objects.requireNonNull<WifiManager>(wifiManager)
                        wifiManager!!.setWifiEnabled(true)
                        // The retry's result is not checked, so this path shows no message.
                        fragment.viewModel.tryActivation(fragment)
                    } else {
                        val title = fragment.getString(R.string.wifi_off_title)
                        val description = fragment.getString(R.string.wifi_off_description)
                        val buttonText = fragment.getString(R.string.button_wifi_on)
                        fragment.showMessageWithAction(title, description, R.drawable.ic_wifi_off_24, buttonText, ClickListener(fragment, 2))
                    }
                }
            }

            2 -> {
                // Shown from API 29 only, where apps open the wifi panel instead.
                if (Build.VERSION.SDK_INT >= 29) {
                    // The intent goes through the fragment's activityLauncher with no launch
                    // options.
                    fragment.activityLauncher.launch(
                        Intent("android.settings.panel.action.WIFI").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                        null
                    )
                }
            }

            3 -> {
                // Only a host activity that implements IReplaceFragments can swap in
                // PurchaseFragment; with any other host the tap does nothing.
                if (fragment.activity is IReplaceFragments) {
                    (fragment.activity as IReplaceFragments).replace(PurchaseFragment())
                }
            }

            4 -> {
                fragment.close()
            }

            5 -> {
                if (fragment.activity is IReplaceFragments) {
                    (fragment.activity as IReplaceFragments).replace(PurchaseFragment())
                }
            }

            6 -> {
                // This closes the current activity and those below it in the task that share its
                // affinity, or does nothing when the fragment is detached.
                fragment.activity?.finishAffinity()
            }

            7 -> {
                val model = fragment.viewModel
                // The copy suspends, so it runs in the view model's scope and ends when the view
                // model is cleared.
                model.viewModelScope.launch {
                    model.copyClipboardIdentifierDevice()
                }
            }

            8 -> {
                // UpdateFragment is shown as a dialog in the fragment's child manager, with no
                // tag.
                UpdateFragment().show(fragment.childFragmentManager, null)
            }
            9 -> {
                fragment.close()
            }
            else -> {
                // Any unlisted type hides the content and retries activation.
                fragment.binding!!.contentLayout.visibility = View.GONE
                fragment.binding!!.progressBar.visibility = View.VISIBLE
                fragment.viewModel.tryActivation(fragment)
            }
        }
    }
}
