package app.ui.usage;

/**
 * Type of UsageAppDetailsFragment's component field, which is never set.
 */
public interface UsageAppDetailsComponent {
}
