package app.resume;

public interface ResultListener {
    /**
     * A single abstract method, so callers can pass a lambda.
     */
    void injectStatsFragment(StatsFragment fragment);
}
