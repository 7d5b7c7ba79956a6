/*
 * Listener for resuming detection: progress by ECU name, completion, or failure.
 */
package sdk.lib.callback;

public interface IContinueDetectionCallback {
    void notifyContinueDetectionProgress(String ecuName);
    void notifyContinueDetectionCompleted();
    void notifyContinueDetectionException(Throwable e);
}
