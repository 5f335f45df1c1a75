package text;

/**
 * String joins the chart formatters use.
 */
public final class TextFormatter {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String format(String first, String second) {
        return first + second;
    }
}
