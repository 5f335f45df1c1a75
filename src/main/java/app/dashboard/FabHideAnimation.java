/*
 * When the extended button finishes extending, animates the three bound buttons back to their
 * layout positions. Each rotates to 360 degrees and clears its translation, with starts 0, 100 and
 * 200 ms apart. The last one carries FabHideEndListener, which hides them and then extends the
 * stored button.
 */
package app.dashboard;

import android.view.animation.Interpolator;

import app.databinding.LayoutBinding;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.evsarel.paquetes.ui.dashboard.DashboardFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FabHideAnimation
extends ExtendedFloatingActionButton.OnChangedCallback {
    public final DashboardFragment fragment;
    public final Interpolator interpolator;
    public final ExtendedFloatingActionButton button;


    public FabHideAnimation(DashboardFragment fragment, Interpolator interpolator, ExtendedFloatingActionButton button) {
        super();
        this.fragment = fragment;
        this.interpolator = interpolator;
        this.button = button;
    }

    @Override
    public void onExtended(ExtendedFloatingActionButton extendedFab) {
        hideButtons(extendedFab);
    }

    /**
     * Rereads the fragment's binding before each button; checkNotNull throws if the view has been
     * torn down.
     */
    public void hideButtons(ExtendedFloatingActionButton extendedFab) {
        LayoutBinding binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        ((ExtendedFloatingActionButton) binding.leftFab)
                .animate()
                .rotation(360.0F)
                .translationX(0.0F)
                .setInterpolator(this.interpolator);

        // Translation 0 undoes the show offsets, which are -140 on both axes here, so the middle
        // button returns diagonally after a 100 ms delay.
        binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        ((ExtendedFloatingActionButton) binding.bubbleTransparency)
                .animate()
                .rotation(360.0F)
                .translationY(0.0F)
                .translationX(0.0F)
                .setStartDelay(100L)
                .setInterpolator(this.interpolator);

        // This starts last, so with equal durations its end marks the end of the group; the end
        // listener is attached only here.
        binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        ((ExtendedFloatingActionButton) binding.topFab)
                .animate()
                .rotation(360.0F)
                .translationY(0.0F)
                .setStartDelay(200L)
                .setInterpolator(this.interpolator)
                .setListener(new FabHideEndListener(this.fragment, this.button));
    }
}
