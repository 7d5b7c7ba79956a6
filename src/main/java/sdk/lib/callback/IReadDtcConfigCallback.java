/*
 * Listener for reading DTC configuration: an Integer progress value, completion, or failure.
 */
package sdk.lib.callback;

public interface IReadDtcConfigCallback {
    void notifyReadDtcConfigProgress(Integer progress);
    void notifyReadDtcConfigCompleted();
    void notifyReadDtcConfigException(Throwable e);
}
