package app.ui.usage;

/**
 * HiltUsageTypeFragment.inject() casts its component to this type.
 */
public interface UsageDialogInjector {
    void injectUsageFragment2(UsageFragment2 fragment);
}
