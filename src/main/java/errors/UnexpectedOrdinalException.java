/*
 * Unchecked, so a switch can throw it without a throws clause; site 7 gives the message
 * "Unexpected ordinal (7)".
 */
package errors;

/**
 * An enum constant a switch has no branch for; the number tells where it was thrown.
 */
public final class UnexpectedOrdinalException extends IllegalStateException {
    public UnexpectedOrdinalException(int site) {
        super("Unexpected ordinal (" + site + ")");
    }
}
