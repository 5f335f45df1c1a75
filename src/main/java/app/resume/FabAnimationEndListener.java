/*
 * Restarts the fab's view animation when an Animator finishes by attaching the fragment's
 * fabAnimation to the fab and starting it; the cancel, repeat and start callbacks do nothing. It
 * pairs with FabAnimationStartListener, which cancels and resets the same view animation when an
 * Animator begins.
 */
package app.resume;

import android.animation.Animator;
import android.view.animation.Animation;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.evsarel.paquetes.ui.resume.ResumeFragment;

import kotlin.jvm.internal.Intrinsics;
import layouts.FragmentResumeBinding;

public final class FabAnimationEndListener implements Animator.AnimatorListener {
    public final ResumeFragment fragment;

    public FabAnimationEndListener(ResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        FragmentResumeBinding binding = this.fragment.binding;
        // Throws NullPointerException if the fragment's binding is null when the animation ends.
        Intrinsics.checkNotNull(binding);
        ExtendedFloatingActionButton fab = binding.fab;
        fab.setAnimation(this.fragment.fabAnimation);
        // The animation is read back from the view rather than used directly, so a null
        // fabAnimation is skipped instead of started.
        Animation animation = fab.getAnimation();
        if (animation != null) {
            animation.start();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }
}
