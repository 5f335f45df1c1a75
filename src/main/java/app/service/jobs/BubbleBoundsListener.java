package app.service.jobs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.evsarel.paquetes.services.BubbleFloatingService;
import kotlin.jvm.internal.Intrinsics;

public final class BubbleBoundsListener extends AnimatorListenerAdapter {
    public final BubbleFloatingService service;

    public BubbleBoundsListener(BubbleFloatingService bubbleFloatingService) {
        this.service = bubbleFloatingService;
    }

    /**
     * Clearing the listener stops later fade-ins of closeImage from running this measurement
     * again.
     */
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        BubbleFloatingService bubbleFloatingService = this.service;
        BubbleFloatingService bubbleFloatingService2 = BubbleFloatingService.Companion;
        ((ImageView) bubbleFloatingService.getCloseBinding().closeImage).animate().setListener((Animator.AnimatorListener) null);
        // Measure the close area once, on first display
        if (bubbleFloatingService.closeLeft == 0 && bubbleFloatingService.closeTop == 0) {
            int[] iArr = {0, 0};
            ((ImageView) bubbleFloatingService.getCloseBinding().closeImage).getLocationOnScreen(iArr);
            int width = ((ImageView) bubbleFloatingService.getCloseBinding().closeImage).getWidth();
            int height = ((ImageView) bubbleFloatingService.getCloseBinding().closeImage).getHeight();
            bubbleFloatingService.closeLeft = iArr[0] - width;
            bubbleFloatingService.closeRight = iArr[0] + width;
            bubbleFloatingService.closeTop = iArr[1] - height;
            bubbleFloatingService.closeBottom = iArr[1] + height;
        }
    }
}
