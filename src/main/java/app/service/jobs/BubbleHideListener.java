/*
 * Ends the menu hide animation: once the scale-down finishes, the menu root is taken out of layout
 * and the service is told the menu is no longer visible.
 */
package app.service.jobs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.databinding.BubbleMenuBinding;
import com.evsarel.paquetes.services.BubbleFloatingService;

public final class BubbleHideListener extends AnimatorListenerAdapter {
    public final BubbleMenuBinding menu;
    public final BubbleFloatingService service;

    public BubbleHideListener(BubbleMenuBinding menuBinding, BubbleFloatingService bubbleFloatingService) {
        this.menu = menuBinding;
        this.service = bubbleFloatingService;
    }

    public final void onAnimationEnd(Animator animator) {
        // Detached first, so a later show animation on the same view does not hide the menu again
        // when it ends.
        this.menu.rootLayout.animate().setListener(null);
        this.menu.rootLayout.setVisibility(View.GONE);
        this.service.onMenuVisibilityChanged(false);
    }
}
