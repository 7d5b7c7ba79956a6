/*
 * Listener told when stopping detection completes or fails.
 */
package sdk.lib.callback;

public interface IStopDetectionCallback {
    void notifyStopDetectionCompleted();
    void notifyStopDetectionException(Throwable e);
}
