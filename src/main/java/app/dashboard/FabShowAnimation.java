/*
 * When the extended button finishes shrinking, shows the three bound buttons and fans them out:
 * the left one 280 px left, the middle one 140 px diagonally on each axis, and the top one 280 px
 * up. Starts are staggered 0, 100 and 200 ms, and the top button's FabShowEndListener extends all
 * three once its animation ends.
 */
package app.dashboard;

import android.graphics.Point;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import app.databinding.LayoutBinding;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.evsarel.paquetes.ui.dashboard.DashboardFragment;

import kotlin.jvm.internal.Intrinsics;

// The binding class is shared between layouts; in the dashboard layout these slots hold its buttons.
public final class FabShowAnimation
extends ExtendedFloatingActionButton.OnChangedCallback {
    public final DashboardFragment fragment;
    public final Interpolator interpolator;

    public FabShowAnimation(DashboardFragment fragment, Interpolator interpolator) {
        super();
        this.fragment = fragment;
        this.interpolator = interpolator;
    }

    @Override
    public void onShrunken(ExtendedFloatingActionButton extendedFab) {
        showButtons(extendedFab);
    }

    /**
     * Visibility is set before animating because the hide sequence leaves the buttons INVISIBLE,
     * and an invisible view would move unseen.
     */
    public void showButtons(ExtendedFloatingActionButton extendedFab) {
        LayoutBinding binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        ((ExtendedFloatingActionButton) binding.leftFab).setVisibility(View.VISIBLE);
        binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        ((ExtendedFloatingActionButton) binding.bubbleTransparency).setVisibility(View.VISIBLE);
        binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        ((ExtendedFloatingActionButton) binding.topFab).setVisibility(View.VISIBLE);
        // Diagonal offset for the middle button. Moving 140 on each axis covers about 198 px,
        // sqrt(140*140 + 140*140), a little less than the 280 px of the straight moves.
        Point fab1Point = new Point(140, 140);
        binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        ViewPropertyAnimator animator = ((ExtendedFloatingActionButton) binding.leftFab).animate()
                .rotation(360.0F);
        // A negative offset moves left on X and up on Y; the same -280 serves as the left button's
        // X and the top button's Y.
        float offset = -(float) 280;
        animator.translationX(offset)
                .setInterpolator(this.interpolator);
        binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        ((ExtendedFloatingActionButton) binding.bubbleTransparency).animate()
                .rotation(360.0F)
                .translationY(-(float) fab1Point.y)
                .translationX(-(float) fab1Point.x)
                .setStartDelay(100L)
                .setInterpolator(this.interpolator);
        // Only this last-started animation gets the end listener.
        binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        ((ExtendedFloatingActionButton) binding.topFab).animate()
                .rotation(360.0F)
                .translationY(offset)
                .setInterpolator(this.interpolator)
                .setStartDelay(200L)
                .setListener(new FabShowEndListener(this.fragment));
    }
}
