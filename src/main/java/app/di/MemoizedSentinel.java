/*
 * Guards single-instance providers against building two different objects for one field.
 */
package app.di;

/**
 * Placeholder held by a single-instance field of AppComponent until its object is built.
 */
public final class MemoizedSentinel {

    /**
     * Returns the new instance, unless another one was stored while it was being built (a
     * provider that called itself).
     */
    public static Object reentrantCheck(Object currentInstance, Object newInstance) {
        // Example: a field still holding the sentinel, or already holding newInstance itself,
        // returns newInstance; any other stored object throws.
        if (!(currentInstance instanceof MemoizedSentinel) && currentInstance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
        }
        return newInstance;
    }
}
