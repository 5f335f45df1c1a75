/*
 * Adapts Android animator events to an AnimationCallback: start and end are forwarded to the
 * callback's started and ended methods, while repeat and cancel keep the adapter's empty defaults.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final AnimationCallback callback;

    public AnimatorCallbackAdapter(AnimationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.callback.onAnimationStarted();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.callback.onAnimationEnded();
    }
}
