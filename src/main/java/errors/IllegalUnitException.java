/*
 * The message embeds the site, so site 3 reads "Unknown unit (3)"; because the exception is
 * unchecked, it needs no throws clause.
 */
package errors;

/**
 * A date unit the chart formatter has no pattern for; the number tells where it was thrown.
 */
public final class IllegalUnitException extends IllegalStateException {
    public IllegalUnitException(int site) {
        super("Unknown unit (" + site + ")");
    }
}
