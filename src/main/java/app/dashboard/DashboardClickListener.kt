/*
 * Routes dashboard clicks by a fixed action code. Codes 0 and 1 open DashboardControlActivity with
 * a shared-element transition from the first or second card, 2 toggles the floating action buttons
 * between extended and shrunk, and every other code sends a USSD code through the view model.
 * Binding is read with !!, so a click arrives only safely while the fragment's binding is
 * non-null.
 */
package app.dashboard

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.evsarel.paquetes.ui.dashboard.DashboardControlActivity
import com.evsarel.paquetes.ui.dashboard.DashboardFragment
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair

/**
 * Click handler for the dashboard; [action] selects the card, the action buttons
 * or the USSD shortcut that was clicked.
 */
class DashboardClickListener(
    @JvmField val fragment: DashboardFragment,
    @JvmField val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val activity = fragment.requireActivity()
                val binding = fragment.binding!!
                // Shared-element transitions match views by these names, so both cards reuse the
                // same four names, one for each view role.
                val cardPairs = arrayOf<Pair<View, String>>(
                    Pair(binding.firstCard, "control:card_view"),
                    Pair(binding.firstHeader, "control:header"),
                    Pair(binding.firstSwitch, "control:switch"),
                    Pair(binding.firstSummary, "control:summary")
                )
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *cardPairs)

                // The activity receives only the controls fragment's class name as a string;
                // action 1 differs only in its card views and in passing BubbleControlsFragment.
                val intent = Intent(fragment.requireContext(), DashboardControlActivity::class.java)
                    .putExtra("com.evsarel.paquetes.ui.dashboard.extra.CONTROLS_CLASS_NAME",
                        DataControlsFragment::class.java.name)
                fragment.startActivity(intent, options.toBundle())
            }
            1 -> {
                val activity = fragment.requireActivity()
                val binding = fragment.binding!!
                val cardPairs = arrayOf<Pair<View, String>>(
                    Pair(binding.secondCard, "control:card_view"),
                    Pair(binding.secondHeader, "control:header"),
                    Pair(binding.secondSwitch, "control:switch"),
                    Pair(binding.secondSummary, "control:summary")
                )
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *cardPairs)
                val intent = Intent(fragment.requireContext(), DashboardControlActivity::class.java)
                    .putExtra("com.evsarel.paquetes.ui.dashboard.extra.CONTROLS_CLASS_NAME",
                        BubbleControlsFragment::class.java.name)
                fragment.startActivity(intent, options.toBundle())
            }
            2 -> {
                // The cast assumes the clicked view is an ExtendedFloatingActionButton; any other
                // view throws ClassCastException.
                val fab = v as ExtendedFloatingActionButton
                val interpolator = AnimationUtils.loadInterpolator(fragment.requireContext(),
                    android.R.interpolator.decelerate_quint)
                // An extended fab shrinks with FabShowAnimation as its change callback. A shrunk
                // fab instead extends fabMain, and FabHideAnimation receives the clicked fab.
                if (fab.isExtended) {
                    val listener = FabShowAnimation(fragment, interpolator)
                    fab.shrink(listener)
                } else {
                    // The side buttons shrink before fabMain is animated; the clicked fab goes to
                    // the hide listener.
                    val binding = fragment.binding!!
                    (binding.fabLeft as ExtendedFloatingActionButton).shrink()
                    (binding.fabRight as ExtendedFloatingActionButton).shrink()
                    val fabMain = binding.fabMain
                    val listener = FabHideAnimation(fragment, interpolator, fab)
                    fabMain.extend(listener)
                }
            }
            // Any code other than 0 to 4, including a negative one, falls to the else branch and
            // sends the last USSD code.
            3 -> fragment.viewModel.sendUssd("*222#", fragment.childFragmentManager)
            4 -> fragment.viewModel.sendUssd("*222*266#", fragment.childFragmentManager)
            else -> fragment.viewModel.sendUssd("*222*328#", fragment.childFragmentManager)
        }
    }
}
