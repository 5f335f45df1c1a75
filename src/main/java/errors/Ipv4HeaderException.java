/*
 * Checked, so every method that reads or builds a header must declare or catch it.
 */
package errors;

/** A packet too short or malformed to hold the header being read or written. */
public class Ipv4HeaderException extends Exception {
    public Ipv4HeaderException(String message) {
        super(message);
    }
}
