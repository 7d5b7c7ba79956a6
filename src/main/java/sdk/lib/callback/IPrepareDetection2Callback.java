/*
 * Declares the same three methods as IInitDetectionEnvCallback, so one class can implement both
 * with a single set of methods.
 */
package sdk.lib.callback;

import sdk.lib.module.DetectionContext;
import sdk.lib.module.InitEnvProgress;

/**
 * 提供检测环境的回调
 */
public interface IPrepareDetection2Callback {
    void notifyDisplayProgress(InitEnvProgress progress,boolean isShowMessage,String troubleCode,String probablyReason);
    void notifyPrepareDetectionCompleted(DetectionContext detectionContext);
    void notifyPrepareDetectionException(Throwable t);
}
