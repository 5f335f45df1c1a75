package app.dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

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
        // 4 is View.INVISIBLE, so the buttons keep their layout space. They are hidden only after
        // the last animation ends, so the slide back stays visible.
        LayoutBinding binding = this.fragment.binding;
        assert binding != null;
        ((ExtendedFloatingActionButton) binding.leftFab).setVisibility(4);
        binding = this.fragment.binding;
        assert binding != null;
        ((ExtendedFloatingActionButton) binding.bubbleTransparency).setVisibility(4);
        binding = this.fragment.binding;
        assert binding != null;
        ((ExtendedFloatingActionButton) binding.topFab).setVisibility(4);
        // The caller's button is handled only after all three are hidden.
        this.button.extend();
    }
}
