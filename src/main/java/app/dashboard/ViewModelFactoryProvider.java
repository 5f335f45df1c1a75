package app.dashboard;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's default factory, which is used only when the store holds no model yet.
 * It throws if the fragment is detached.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final /* synthetic */ Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
      // Takes the activity's factory, not the fragment's; for an HiltDashboardControlActivity this is its
      // overridden factory.
      ComponentActivity activity = fragment.requireActivity();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        return factory;
    }
}
