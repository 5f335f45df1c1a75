/*
 * Builds the dashboard view and wires its cards and buttons to click handlers. It also hands its
 * two switches, each with childFragmentManager, to the view model. When Hilt is not ready, a
 * fallback view is returned and the binding stays null, so onViewCreated wires nothing. The
 * binding is cleared in onDestroyView.
 */
package com.evsarel.paquetes.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import app.dashboard.DashboardClickListener
import app.dashboard.HiltDashboardFragment
import app.databinding.LayoutBinding
import managers.LicenseRepository

/**
 * The dashboard: the firewall and bubble cards (each opens its controls in
 * DashboardControlActivity, and its switch turns the service on or off) and the USSD buttons.
 */
class DashboardFragment : HiltDashboardFragment() {
    @JvmField var binding: LayoutBinding? = null
    lateinit var licenseRepository: dagger.Lazy<LicenseRepository>
    /**
     * The view model is scoped to this fragment, so it outlives view recreation but not the
     * fragment.
     */
    val viewModel: DashboardViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!isHiltReady()) return createFallbackView(inflater, container)
        val binding = LayoutBinding.inflateDashboard(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null here means onCreateView returned the fallback view.
        val binding = binding ?: return
        // One listener class serves all six views; the integer from 0 to 5 tells it which view was
        // clicked.
        binding.firstCard.setOnClickListener(DashboardClickListener(this, 0))
        binding.secondCard.setOnClickListener(DashboardClickListener(this, 1))
        binding.fabMain.setOnClickListener(DashboardClickListener(this, 2))
        binding.leftFab.setOnClickListener(DashboardClickListener(this, 3))
        binding.bubbleTransparency.setOnClickListener(DashboardClickListener(this, 4))
        binding.topFab.setOnClickListener(DashboardClickListener(this, 5))
        viewModel.setFirewallSwitchListener(binding.firstSwitch as SwitchCompat, childFragmentManager)
        viewModel.setupBubbleSwitch(binding.secondSwitch as SwitchCompat, childFragmentManager)
    }

    override fun onDestroyView() {
        // Dropping the binding lets the old views be collected while the fragment itself stays
        // alive.
        binding = null
        super.onDestroyView()
    }
}
