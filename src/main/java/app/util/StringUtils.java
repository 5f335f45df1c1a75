/*
 * Builds one string from three pieces in order, with no separator.
 */
package app.util;

/**
 * Joins pieces of text the way string concatenation does: a null piece reads "null".
 */
public final class StringUtils {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
