/*
 * Listener for setting up the detection environment: progress with a show-message flag, trouble
 * code and probable reason, then the detection context or a failure.
 */
package sdk.lib.callback;

import sdk.lib.module.DetectionContext;
import sdk.lib.module.InitEnvProgress;

public interface IInitDetectionEnvCallback {
    void notifyDisplayProgress(InitEnvProgress progress,boolean isShowMessage,String troubleCode,String probablyReason);
    void notifyPrepareDetectionCompleted(DetectionContext detectionContext);
    void notifyPrepareDetectionException(Throwable t);
}
