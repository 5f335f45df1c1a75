/*
 * Clears the fab's view animation as soon as an Animator starts, first cancelling and then
 * resetting whatever Animation is attached; only onAnimationStart has a body.
 * FabAnimationEndListener later reattaches and restarts the fragment's fabAnimation, so using both
 * listeners on one Animator holds the view animation paused while the Animator runs.
 */
package app.resume;

import android.animation.Animator;
import android.view.animation.Animation;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.evsarel.paquetes.ui.resume.ResumeFragment;

import kotlin.jvm.internal.Intrinsics;
import layouts.FragmentResumeBinding;

public final class FabAnimationStartListener implements Animator.AnimatorListener {
    public final ResumeFragment fragment;

    public FabAnimationStartListener(ResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        FragmentResumeBinding binding = this.fragment.binding;
        // Throws NullPointerException if the fragment's binding is null when the Animator starts.
        Intrinsics.checkNotNull(binding);
        ExtendedFloatingActionButton fab = binding.fab;
        Animation animation = fab.getAnimation();
        if (animation != null) {
            animation.cancel();
        }
        // The view is queried again after the cancel, and reset runs only if an animation is still
        // attached. A fab with no animation skips both steps.
        Animation animationAfterCancel = fab.getAnimation();
        if (animationAfterCancel != null) {
            animationAfterCancel.reset();
        }
    }
}
