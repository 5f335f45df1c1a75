/*
 * Backs the dashboard screen: it dials USSD codes, keeps one inflated bubble view, and ties a
 * bubble switch and a firewall switch to their data store state. Each switch binding cancels the
 * collector for the previous switch of its kind, then collects data store emissions. Each emission
 * sets the switch's checked state while its listener is removed, then puts back a listener that
 * reacts to user toggles. The state the methods share is bubbleView and the two switch jobs.
 * anchorView stays null until createBubbleView has run.
 */
package com.evsarel.paquetes.ui.dashboard

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsarel.paquetes.R
import app.dashboard.BubbleDetachCoroutine
import app.dashboard.DualCallback
import app.dashboard.FirewallChangeCoroutine
import app.dashboard.FirewallChangeCollector
import app.dashboard.ObserveBubbleAction
import app.dashboard.UncheckAction
import app.di.getInternalDataStore
import app.permissions.SinglePermissionFragment
import app.repository.AppRepository
import ussd.UssdException
import billing.PermissionSource
import helpers.BubbleServiceHelper
import helpers.BubbleStateCollector
import helpers.FirewallRepository
import helpers.FirewallStateMapper
import helpers.UssdHelper
import managers.PermissionManager
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardViewModel(
    application: Application,
    private val appRepository: AppRepository,
    private val packageRepository: PermissionSource,
    private val bubbleRepository: BubbleServiceHelper,
    private val firewallRepository: FirewallRepository,
    private val ussdHelper: UssdHelper
) : AndroidViewModel(application) {

    val internalDataStore = application.getInternalDataStore()
    /**
     * These getters expose the constructor dependencies and internalDataStore under other names.
     * dataStore and preferencesStore return the same object, and so do firewall and
     * firewallHolder.
     */
    val appsRepository get() = appRepository
    val dataStore get() = internalDataStore
    val preferencesStore get() = internalDataStore
    val firewall get() = firewallRepository
    val firewallHolder get() = firewallRepository
    val bubbleServiceHelper get() = bubbleRepository
    /**
     * Reads bubbleView on each access, so it is null before createBubbleView has run and again
     * after onCleared.
     */
    val anchorView get() = bubbleView

    val resultLiveData = MutableLiveData<IntArray>()
    /**
     * Points to the same LiveData instance as resultLiveData, so observers of either name see
     * every value set through both.
     */
    @JvmField val appsCount: MutableLiveData<IntArray> = resultLiveData

    // The collectors of the switches shown now; a new view's switch replaces the old one's.
    private var bubbleSwitchJob: Job? = null
    private var firewallSwitchJob: Job? = null

    // Cached bubble view, released in onCleared().
    @SuppressLint("StaticFieldLeak")
    var bubbleView: View? = null

    companion object {
        /**
         * Inflates only when no view is cached. A later call with a different context keeps the
         * first view. With a null parent and attachToRoot false, the view is not attached
         * anywhere. Its background LinearLayout is forced visible.
         */
        fun createBubbleView(dashboardViewModel: DashboardViewModel, context: Context) {
            if (dashboardViewModel.bubbleView == null) {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.bubble_floating_layout, null, false)
                view.findViewById<LinearLayout>(R.id.lin_background_bubble).visibility = View.VISIBLE
                dashboardViewModel.bubbleView = view
            }
        }
    }

    fun sendUssd(ussdCode: String, fragmentManager: FragmentManager) = launchUssdCode(ussdCode, fragmentManager)

    fun setupBubbleSwitch(switchCompat: SwitchCompat, fragmentManager: FragmentManager) =
        setBubbleSwitchListener(switchCompat, fragmentManager)

    /**
     * refreshBubble and applyBubbleSettings both call createBubbleView, so neither one rebuilds a
     * view that already exists.
     */
    fun refreshBubble(context: Context) = createBubbleView(this, context)

    fun applyBubbleSettings(context: Context) = createBubbleView(this, context)

    override fun onCleared() {
        // Dropping the reference lets the view and the context it holds be collected. The switch
        // jobs end when viewModelScope is cancelled.
        bubbleView = null
        super.onCleared()
    }

    /**
     * Only UssdException is caught. On API 23 or later with error code 0, a permission fragment
     * for request code 34 is shown with no callback. Any other error code is ignored without any
     * feedback.
     */
    fun launchUssdCode(ussdCode: String, fragmentManager: FragmentManager) {
        viewModelScope.launch {
            try {
                ussdHelper.dialUssd(ussdCode, false)
            } catch (error: UssdException) {
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && error.code == 0 -> {
                        // Showing a fragment has to happen on the main thread, so the coroutine
                        // switches there before building it.
                        withContext(Dispatchers.Main) {
                            val permissionFragment = SinglePermissionFragment.factory.newInstance(
                                34, null
                            )
                            permissionFragment.show(fragmentManager, null)
                        }
                    }
                }
            }
        }
    }

    fun setBubbleSwitchListener(switchCompat: SwitchCompat, fragmentManager: FragmentManager) {
        // Cancels the collector bound to an earlier switch, so an old view's switch stops being
        // updated and stops receiving listeners.
        bubbleSwitchJob?.cancel()
        bubbleSwitchJob = viewModelScope.launch {
            // collect suspends until the next view's switch replaces this one, or for the life of
            // viewModelScope. Each data store emission resyncs the switch and reinstalls the
            // listener.
            bubbleRepository.dataStore.data.collect(BubbleStateCollector {
                withContext(Dispatchers.Main) {
                    // The listener is removed before isChecked is set, so syncing from the store
                    // does not call onCheckedChanged and start or stop the bubble again.
                    switchCompat.setOnCheckedChangeListener(null)
                    switchCompat.isChecked = it
                    switchCompat.setOnCheckedChangeListener(object :
                        CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                            if (isChecked) {
                                val action = ObserveBubbleAction(this@DashboardViewModel)
                                val reverse = UncheckAction(button)
                                // Below API 23 there is no permission check, and the action runs
                                // at once. From API 23 on, request code 356 must resolve, or
                                // requireNonNull throws with the given message.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    val permissionItem = Objects.requireNonNull(
                                        (packageRepository as PermissionManager).findByRequestCode(
                                            356
                                        ), "Incorrect permission code"
                                    )
                                    val isGranted = permissionItem.checker.invoke(permissionItem, getApplication<Application>())
                                    // When the permission is missing, the action does not run
                                    // here. The fragment gets both the action and UncheckAction
                                    // through DualCallback, and the method returns.
                                    if (!isGranted) {
                                        val permissionFragment =
                                            SinglePermissionFragment.factory.newInstance(
                                                356,
                                                DualCallback(action, reverse)
                                            )
                                        permissionFragment.show(fragmentManager, null)
                                        return
                                    }
                                }
                                action.execute()
                            } else {
                                // Turning the switch off runs BubbleDetachCoroutine in
                                // viewModelScope, with no permission check.
                                viewModelScope.launch(block = BubbleDetachCoroutine(this@DashboardViewModel))
                            }
                        }
                    })
                }
            })
        }
    }

    /**
     * Follows the same cancel, collect and rebind pattern as the bubble switch. There is no
     * permission lookup here, and fragmentManager is handed only to the coroutine that turns the
     * firewall on.
     */
    fun setFirewallSwitchListener(
        switchCompat: SwitchCompat, fragmentManager: FragmentManager
    ) {
        firewallSwitchJob?.cancel()
        firewallSwitchJob = viewModelScope.launch {
            firewallRepository.dataStore.data.collect(FirewallStateMapper {
                withContext(Dispatchers.Main) {
                    switchCompat.setOnCheckedChangeListener(null)
                    switchCompat.isChecked = it
                    switchCompat.setOnCheckedChangeListener(object :
                        CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                            // Reads button.isChecked instead of the isChecked parameter. Both hold
                            // the new state when the callback runs.
                            if (button.isChecked) {
                                viewModelScope.launch(block = FirewallChangeCoroutine(this@DashboardViewModel, button, fragmentManager))
                            } else {
                                viewModelScope.launch(block = FirewallChangeCollector(this@DashboardViewModel))
                            }
                        }
                    })
                }
            })
        }
    }
}
