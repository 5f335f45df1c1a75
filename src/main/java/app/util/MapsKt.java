package app.util;

import java.util.Map;

import kotlin.Pair;

public class MapsKt {
    /**
     * Puts every pair of [pairs] into the given [destination] map and returns it.
     *
     * If two pairs have the same key, the last one put wins.
     */
    public static final <K, V, M extends Map<? super K, ? super V>> M putPairsInto(final Iterable<? extends Pair<? extends K, ? extends V>> pairs, M destination) {
        // This changes the destination and returns that same object. An empty iterable returns it
        // untouched.
        for (Pair<? extends K, ? extends V> pair : pairs) {
            destination.put(pair.getFirst(), pair.getSecond());
        }
        return destination;
    }

}
