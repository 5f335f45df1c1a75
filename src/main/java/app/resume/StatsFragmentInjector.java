/*
 * Binds StatsFragment's injected members. HiltStatsFragment casts its component to this interface.
 */
package app.resume;

public interface StatsFragmentInjector {
    /**
     * Injects the StatsFragment when it is attached.
     */
    void injectStatsFragment(StatsFragment fragment);
}
