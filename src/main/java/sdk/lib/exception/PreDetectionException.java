/*
 * Unchecked exception that holds only a message; it needs no throws clause.
 */
package sdk.lib.exception;

public class PreDetectionException extends RuntimeException {
    public PreDetectionException(String msg) {
        super(msg);
    }
}
