/*
 * Declares the one call that injects a UsageFragment, reached at most once per fragment from
 * inject().
 */
package app.ui.usage;

import com.evsarel.paquetes.ui.usage.UsageFragment;

/**
 * HiltUsageFragment.inject() casts its component to this type.
 */
public interface UsageFragmentInjector {
    void injectUsageFragment(UsageFragment fragment);
}
