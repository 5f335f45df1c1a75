/*
 * Value holder that pairs an integer id with an Android Resources.Theme, so the two can be
 * compared, hashed and printed as one unit.
 */
package app.common.model;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThemeWrapper {
    public final int id;
    @NotNull
    public final Resources.Theme theme;

    public ThemeWrapper(int id, @NotNull Resources.Theme theme) {
        this.id = id;
        this.theme = theme;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if(this == o) return true;
        if(!(o instanceof ThemeWrapper)) return false;
        ThemeWrapper other = (ThemeWrapper) o;
        // Two wrappers are equal only when both the id and the theme match; the theme comparison
        // goes through Intrinsics.areEqual, which delegates to the theme's own equals.
        if(id != other.id) return false;
        if(!Intrinsics.areEqual(theme, other.theme)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = id;
        result = result * 31 + theme.hashCode();
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return "ThemeWrapper(" +
                "id=" + id +
                ", theme=" + theme +
                ')';
    }
}
