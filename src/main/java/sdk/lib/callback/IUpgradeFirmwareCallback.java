/*
 * Listener for a firmware upgrade: progress reports, completion, or failure.
 */
package sdk.lib.callback;

import sdk.lib.module.UpgradeProgress;

public interface IUpgradeFirmwareCallback {
    void notifyUpgradeFirmwareProgress(UpgradeProgress progress);
    void notifyUpgradeFirmwareCompleted();
    void notifyUpgradeFirmwareException(Throwable e);
}
