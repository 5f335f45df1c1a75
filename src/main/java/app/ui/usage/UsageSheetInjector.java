/*
 * Lets a usage app-details fragment receive its injected dependencies.
 */
package app.ui.usage;

/**
 * HiltUsageAppDetailsFragment.inject() casts its component to this type.
 */
public interface UsageSheetInjector {
    void injectUsageAppDetailsFragment(UsageAppDetailsFragment fragment);
}
