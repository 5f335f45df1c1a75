/*
 * Fades the app-control content back in once a transition ends, by animating the content root's
 * alpha to 1. It removes itself from the stored transition on end or cancel, so it runs at most
 * once per transition.
 */
package app.control;

import android.transition.Transition;

import com.evsarel.paquetes.ui.applications.AppControlActivity;

import app.binding.FragmentEventsBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ImageFadeTransitionListener implements Transition.TransitionListener {
    public final AppControlActivity activity;
    public final Transition transition;

    public ImageFadeTransitionListener(final AppControlActivity activity, final Transition transition) {
        this.activity = activity;
        this.transition = transition;
    }

    @Override
    public void onTransitionStart(final Transition transition) { }

    @Override
    public void onTransitionEnd(final Transition transition) {
        final FragmentEventsBinding binding = activity.binding;
        Intrinsics.checkNotNull(binding);
        // Only the end path fades the content in, so a cancelled transition leaves the alpha
        // unchanged; checkNotNull throws if the binding is already null.
        binding.content.root.animate().alpha(1f);
        this.transition.removeListener(this);
    }

    @Override public void onTransitionCancel(final Transition transition) {
        this.transition.removeListener(this);
    }

    @Override public void onTransitionPause(final Transition transition) { }

    @Override public void onTransitionResume(final Transition transition) { }
}
