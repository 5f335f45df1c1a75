package e0;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

/**
 * Bridge: the decompiled code's name for ActivityOptionsCompat (a: makeSceneTransitionAnimation,
 * b: toBundle).
 */
public final class c_2 {
    private final ActivityOptionsCompat options;

    private c_2(ActivityOptionsCompat options) {
        this.options = options;
    }

    @SafeVarargs
    public static c_2 a(Activity activity, Pair<View, String>... sharedElements) {
        return new c_2(ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElements));
    }

    public Bundle b() {
        return options.toBundle();
    }
}
