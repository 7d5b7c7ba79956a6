/*
 * Listener told when pausing detection completes or fails.
 */
package sdk.lib.callback;

public interface IPauseDetectionCallback {
    void notifyPauseDetectionCompleted();
    void notifyPauseDetectionException(Throwable e);
}
