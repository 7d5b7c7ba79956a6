/*
 * Listener for a detection run that reports a communication outage separately from other failures,
 * alongside progress and completion.
 */
package sdk.lib.callback;

import sdk.lib.module.DetectionProgress;

public interface IStartDetectionCallback {
    void notifyDetectionProgress(DetectionProgress detectionProgress);
    void notifyCommunicationOutage(Throwable e);
    void notifyDetectionCompleted();
    void notifyDetectionException(Throwable e);
}
