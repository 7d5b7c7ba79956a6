/*
 * Listener receiving the BlueObdInfo result, or the failure instead.
 */
package sdk.lib.callback;

import sdk.lib.module.BlueObdInfo;

public interface IGetOBDInfoCallback {
    void notifyGetOBDInfoCompleted(BlueObdInfo blueObdInfo);
    void notifyGetOBDInfoException(Throwable e);
}
