package setup;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.setup.SetupInjector;
import com.evsarel.paquetes.ui.setup.SetupActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** Hilt base of SetupActivity: injects it once its context is available. */
public abstract class SetupBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    private volatile ActivityComponentManager componentManager;
    private boolean injected;

    public SetupBaseActivity(int contentLayoutId) {
        super(contentLayoutId);
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((SetupInjector) generatedComponent()).injectSetupActivity((SetupActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
