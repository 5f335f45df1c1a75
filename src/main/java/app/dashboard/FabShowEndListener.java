/*
 * After the top button's fan-out animation ends, extends all three bound buttons, rereading each
 * from the fragment's current binding.
 */
package app.dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.databinding.LayoutBinding;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.evsarel.paquetes.ui.dashboard.DashboardFragment;

public final class FabShowEndListener extends AnimatorListenerAdapter {

    public final DashboardFragment fragment;

    public FabShowEndListener(DashboardFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        LayoutBinding binding = this.fragment.binding;
        // With assertions normally off on Android, a null binding shows up as a
        // NullPointerException at the extend call, not here.
        assert binding != null;
        ((ExtendedFloatingActionButton) binding.leftFab).extend();
        binding = this.fragment.binding;
        assert binding != null;
        ((ExtendedFloatingActionButton) binding.bubbleTransparency).extend();
        binding = this.fragment.binding;
        assert binding != null;
        ((ExtendedFloatingActionButton) binding.topFab).extend();
    }
}
