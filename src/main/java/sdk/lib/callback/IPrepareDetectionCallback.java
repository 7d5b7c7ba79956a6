package sdk.lib.callback;

import sdk.lib.module.DetectionContext;
import sdk.lib.module.InitEnvProgress;
import sdk.lib.module.UpgradeInfo;

/**
 * Listener for preparing detection that, besides progress, completion and failure, can report an
 * available firmware upgrade or a device that was not found, each with the detection context.
 */
public interface IPrepareDetectionCallback {
    void notifyDisplayProgress(InitEnvProgress progress);
    void notifyUpgradeFirmware(DetectionContext detectionContext, UpgradeInfo upgradeInfo);
    void notifyDeviceNotFound(DetectionContext detectionContext);
    void notifyPrepareDetectionCompleted(DetectionContext detectionContext);
    void notifyPrepareDetectionException(Throwable t);
}
