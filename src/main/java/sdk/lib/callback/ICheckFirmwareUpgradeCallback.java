/*
 * Listener for a firmware-upgrade check: progress reports, the upgrade info on completion, or a
 * failure.
 */
package sdk.lib.callback;

import sdk.lib.module.UpgradeInfo;
import sdk.lib.module.UpgradeProgress;

public interface ICheckFirmwareUpgradeCallback {
    void notifyCheckFirmwareUpgradeProgress(UpgradeProgress progress);
    void notifyCheckFirmwareUpgradeCompleted(UpgradeInfo upgradeInfo);
    void notifyCheckFirmwareUpgradeException(Throwable e);
}
