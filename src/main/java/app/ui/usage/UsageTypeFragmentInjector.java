/*
 * Lets a usage-type fragment receive its injected dependencies.
 */
package app.ui.usage;

/**
 * HiltUsageTypeFragment.inject() casts its component to this type.
 */
public interface UsageTypeFragmentInjector {
    void injectUsageTypeFragment(UsageTypeFragment fragment);
}
