/*
 * Checked throwable that holds only a message, so callers must catch or declare it.
 */
package sdk.lib.exception;

public class NoSameCarException extends Throwable {
    public NoSameCarException(String message) {
        super(message);
    }
}
