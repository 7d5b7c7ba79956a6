/*
 * Listener for an app upgrade: progress reports, completion, or failure.
 */
package sdk.lib.callback;

import sdk.lib.module.UpgradeProgress;

public interface IUpgradeAppCallback {
    void notifyUpgradeAppProgress(UpgradeProgress progress);
    void notifyUpgradeAppCompleted();
    void notifyUpgradeAppException(Throwable e);
}
