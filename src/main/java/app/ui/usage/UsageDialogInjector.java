package app.ui.usage;

/**
 * HiltFragment.inject() casts its component to this type.
 */
public interface UsageDialogInjector {
    void injectUsageFragment2(UsageFragment2 fragment);
}
