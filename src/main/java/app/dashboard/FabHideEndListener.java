/*
 * Finishes the hide sequence. When the top button's animation ends, it makes the three bound
 * buttons invisible and then extends the main button.
 */
package app.dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.databinding.LayoutBinding;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.evsarel.paquetes.ui.dashboard.DashboardFragment;

public final class FabHideEndListener extends AnimatorListenerAdapter {
    public final DashboardFragment fragment;
    public final ExtendedFloatingActionButton button;

    public FabHideEndListener(DashboardFragment fragment, ExtendedFloatingActionButton button) {
        super();
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // INVISIBLE, not GONE, so the buttons keep their layout space. They are hidden only after
        // the last animation ends, so the slide back stays visible.
        LayoutBinding binding = this.fragment.binding;
        // Assertions are normally off on Android, so a missing binding fails as a
        // NullPointerException at the cast below.
        assert binding != null;
        ((ExtendedFloatingActionButton) binding.leftFab).setVisibility(View.INVISIBLE);
        binding = this.fragment.binding;
        assert binding != null;
        ((ExtendedFloatingActionButton) binding.bubbleTransparency).setVisibility(View.INVISIBLE);
        binding = this.fragment.binding;
        assert binding != null;
        ((ExtendedFloatingActionButton) binding.topFab).setVisibility(View.INVISIBLE);
        // Extending comes last, after all three are hidden. button is the one passed in by
        // FabHideAnimation.
        this.button.extend();
    }
}
