/*
 * Shared stateless long-click listener that returns true, marking every long press as consumed so
 * no further long-click handling runs.
 */
package helpers;

import android.view.View;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class ConsumeLongClickListener implements View.OnLongClickListener {
    public static final ConsumeLongClickListener INSTANCE;

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }

    static {
        INSTANCE = new ConsumeLongClickListener();
    }
}
