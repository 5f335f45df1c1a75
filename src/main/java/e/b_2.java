package e;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Bridge: the decompiled code's name for OnContextAvailableListener, whose callback is a().
 */
public interface b_2 extends OnContextAvailableListener {
    void a(Context context);

    @Override
    default void onContextAvailable(Context context) {
        a(context);
    }
}
