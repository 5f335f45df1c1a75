/*
 * Immutable pairing of an int position with a value, where equality, hash code and text form all
 * derive from both fields.
 */
package app.util;

import java.util.Objects;

/**
 * A value along with its position (index) in the iteration.
 */
public final class IndexedValue<T> {
    public final int index;

    public final T value;

    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IndexedValue)) return false;
        IndexedValue that = (IndexedValue) other;
        // Objects.equals makes two null values equal, so IndexedValue(1, null) equals
        // IndexedValue(1, null).
        return this.index == that.index && Objects.equals(this.value, that.value);
    }

    @Override
    public int hashCode() {
        // For example, index 2 with a value hash of 5 gives 2*31 + 5 = 67, and a null value adds
        // 0.
        int result = index * 31;
        return result + (this.value != null ? this.value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }
}
