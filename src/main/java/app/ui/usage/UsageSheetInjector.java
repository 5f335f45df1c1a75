package app.ui.usage;

/**
 * HiltBottomSheetFragment.inject() casts its component to this type.
 */
public interface UsageSheetInjector {
    void injectUsageAppDetailsFragment(UsageAppDetailsFragment fragment);
}
