/*
 * Click listener whose behaviour is fixed by its mode. There are two shared instances, and onClick
 * only reads a static field chosen by that mode.
 */
package app.dashboard;

import android.view.View;

public final class BubbleClickHandler implements View.OnClickListener {
    /**
     * Mode 0 takes the first case. otherClick's 1, like any non-zero mode, falls to default.
     */
    public static final BubbleClickHandler noOpClick = new BubbleClickHandler(0);
    public static final BubbleClickHandler otherClick = new BubbleClickHandler(1);
    public final int mode;

    public BubbleClickHandler(int mode) {
        this.mode = mode;
    }

    // The field reads only make sure the fragment classes are initialized.
    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                int i = BubbleControlsFragment.MODE_ALL;
                return;
            default:
                int k = FirewallFragment.MODE_DEFAULT;
                return;
        }
    }
}
