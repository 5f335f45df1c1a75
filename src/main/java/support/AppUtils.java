package support;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;

import com.evsarel.paquetes.DatwallApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Bridge: the decompiled code's name for app.util3.AppUtils.registerOpenActivityListener.
 */
public final class AppUtils {
    public static void registerOpenActivityListener(AndroidViewModel viewModel, LifecycleOwner owner,
            Function3<? super Class<? extends Activity>, ? super Bundle, ? super DatwallApplication, Unit> listener) {
        app.util3.AppUtils.registerOpenActivityListener(viewModel, owner, listener);
    }

    private AppUtils() {
    }
}
