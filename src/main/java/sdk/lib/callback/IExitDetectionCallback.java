/*
 * Listener told when exiting detection completes or fails.
 */
package sdk.lib.callback;

public interface IExitDetectionCallback {
    void notifyExitDetectionCompleted();
    void notifyExitDetectionException(Throwable e);
}
