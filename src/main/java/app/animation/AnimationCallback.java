/*
 * Start and end notifications carry no arguments, so implementers cannot tell which animation
 * fired.
 */
package app.animation;

/** Told when an animation starts and ends (see AnimatorCallbackAdapter). */
public interface AnimationCallback {
    void onAnimationStarted();

    void onAnimationEnded();
}
