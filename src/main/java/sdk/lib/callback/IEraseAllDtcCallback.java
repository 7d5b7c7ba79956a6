/*
 * Listener for erasing all DTCs: erase progress, completion, or failure.
 */
package sdk.lib.callback;

import sdk.lib.module.DtcEraseProgress;

public interface IEraseAllDtcCallback {
    void notifyEraseProgress(DtcEraseProgress progress);
    void notifyEraseCompleted();
    void notifyEraseException(Throwable e);
}
