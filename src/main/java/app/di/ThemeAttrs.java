package app.di;

/**
 * Holds a single attribute id, so readers use position 0.
 */
public final class ThemeAttrs {
    // Resource id of a theme attribute.
    public static final int[] themeAttrs = {
            2130968776
    };

}
