/*
 * Base activity that builds its Hilt component lazily and injects itself through ActivityInjector.
 * Each subclass implements the abstract inject. The component manager is created on the first
 * generatedComponent call. The context-available listener passes the component to inject. onCreate
 * applies the chosen theme before the base class sets up.
 */
package app.ui

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the activities injected through ActivityInjector: each is injected once, when its
 * context becomes available, and gets Hilt's view-model factory.
 */
abstract class HiltActivity : BaseActivity, GeneratedComponentManager<Any> {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    /**
     * Keeps inject to a single run for this instance.
     */
    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                inject(generatedComponent() as ActivityInjector)
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // The colour theme chosen in the settings
        com.evsarel.paquetes.ui.settings.SettingsActivity.ThemesFragment.apply(this)
        // The theme is applied before super.onCreate so views inflated during the base setup use
        // it.
        super.onCreate(savedInstanceState)
    }

    protected abstract fun inject(injector: ActivityInjector)

    /**
     * The fast path reads the volatile field without locking; only the first callers synchronize
     * on this activity.
     */
    override fun generatedComponent(): Any =
        (componentManager ?: synchronized(this) {
            componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }).generatedComponent()

    /**
     * Hilt's factory wraps the default one, so view models obtained from this activity can be
     * Hilt-injected.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
