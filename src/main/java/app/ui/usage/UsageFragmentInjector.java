package app.ui.usage;

import com.evsarel.paquetes.ui.usage.UsageFragment;

/**
 * HiltBaseFragment.inject() casts its component to this type.
 */
public interface UsageFragmentInjector {
    void injectUsageFragment(UsageFragment fragment);
}
