/*
 * Holds one Random source plus float slots, primitive and boxed, that callers read and write
 * directly.
 */
package app.random;

import java.util.Random;

public final class RandomState {
    public float secondFloat;
    public final Random random;
    public Float secondBoxed;
    public float floatValue;
    public Float boxedValue;

    public RandomState(Random random) {
        this.random = random;
    }
}
