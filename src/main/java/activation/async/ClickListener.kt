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
 * TYPE picks the action: 0 toast, 1 activate, 2 wifi panel, 3 and 5 next step, 4 and 9 done, 6
 * finish, 7 copy id, 8 update, other retry.
 */
class ClickListener(val FRAGMENT: ApplicationStatusFragment, val TYPE: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (TYPE) {
            0 -> {
                Toast.makeText(
                    FRAGMENT.requireContext(),
                    FRAGMENT.getString(R.string.must_have_complete),
                    Toast.LENGTH_SHORT
                ).show()
            }

            1 -> {
                FRAGMENT.binding!!.messageLayout.visibility = View.GONE
                FRAGMENT.binding!!.progressBar.visibility = View.VISIBLE
                // If activation fails, the wifi path follows.
                if (!FRAGMENT.viewModel.tryActivation(FRAGMENT)) {
                    // Up to API 28 the app switches wifi on directly and retries. Later levels show
                    // a message whose button uses type 2.
                    if (Build.VERSION.SDK_INT <= 28) {
                        val wifiManager = ContextCompat.getSystemService(FRAGMENT.viewModel.context, WifiManager::class.java)
                        Objects.requireNonNull<WifiManager>(wifiManager)
                        wifiManager!!.setWifiEnabled(true)
                        FRAGMENT.viewModel.tryActivation(FRAGMENT)
                    } else {
                        val title = FRAGMENT.getString(R.string.wifi_off_title)
                        val description = FRAGMENT.getString(R.string.wifi_off_description)
                        val buttonText = FRAGMENT.getString(R.string.button_wifi_on)
                        FRAGMENT.showMessageWithAction(title, description, R.drawable.ic_wifi_off_24, buttonText, ClickListener(FRAGMENT, 2))
                    }
                }
            }

            2 -> {
                // Shown from API 29 only, where apps open the wifi panel instead.
                if (Build.VERSION.SDK_INT >= 29) {
                    FRAGMENT.activityLauncher.launch(
                        Intent("android.settings.panel.action.WIFI").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                        null
                    )
                }
            }

            3 -> {
                if (FRAGMENT.activity is IReplaceFragments) {
                    (FRAGMENT.activity as IReplaceFragments).replace(PurchaseFragment())
                }
            }

            4 -> {
                FRAGMENT.done()
            }

            5 -> {
                if (FRAGMENT.activity is IReplaceFragments) {
                    (FRAGMENT.activity as IReplaceFragments).replace(PurchaseFragment())
                }
            }

            6 -> {
                FRAGMENT.activity?.finishAffinity()
            }

            7 -> {
                val model = FRAGMENT.viewModel
                // The copy suspends, so it runs in the view model's scope.
                model.viewModelScope.launch {
                    model.copyClipboardIdentifierDevice()
                }
            }

            8 -> {
                UpdateFragment().show(FRAGMENT.childFragmentManager, null)
            }
            9 -> {
                FRAGMENT.done()
            }
            else -> {
                // Any unlisted TYPE hides the content and retries activation.
                FRAGMENT.binding!!.contentLayout.visibility = View.GONE
                FRAGMENT.binding!!.progressBar.visibility = View.VISIBLE
                FRAGMENT.viewModel.tryActivation(FRAGMENT)
            }
        }
    }
}
