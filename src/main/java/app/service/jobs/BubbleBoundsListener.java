/*
 * Runs when the close target's fade-in animation ends. It records a screen rectangle around the
 * close image, which the touch listener tests on release to decide whether the bubble was dropped
 * onto the close area.
 */
package app.service.jobs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.evsarel.paquetes.services.BubbleFloatingService;
import kotlin.jvm.internal.Intrinsics;

public final class BubbleBoundsListener extends AnimatorListenerAdapter {
    public final BubbleFloatingService service;

    public BubbleBoundsListener(BubbleFloatingService bubbleFloatingService) {
        this.service = bubbleFloatingService;
    }

    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        BubbleFloatingService bubbleFloatingService = this.service;
        // Clears the listener so that later animations on the same view do not rerun this
        // measurement.
        bubbleFloatingService.getCloseBinding().closeImage.animate().setListener(null);
        // Measure the close area once, on first display
        if (bubbleFloatingService.closeLeft == 0 && bubbleFloatingService.closeTop == 0) {
            int[] location = {0, 0};
            bubbleFloatingService.getCloseBinding().closeImage.getLocationOnScreen(location);
            int width = bubbleFloatingService.getCloseBinding().closeImage.getWidth();
            int height = bubbleFloatingService.getCloseBinding().closeImage.getHeight();
            // The rectangle reaches one view width and one view height beyond the image's top-left
            // corner on each side. For example, an image at (500, 1800) sized 100x100 gives x from
            // 400 to 600 and y from 1700 to 1900.
            bubbleFloatingService.closeLeft = location[0] - width;
            bubbleFloatingService.closeRight = location[0] + width;
            bubbleFloatingService.closeTop = location[1] - height;
            bubbleFloatingService.closeBottom = location[1] + height;
        }
    }
}
