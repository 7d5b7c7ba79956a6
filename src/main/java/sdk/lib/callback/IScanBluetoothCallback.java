/*
 * Listener for a Bluetooth scan, called for each found device or on scan failure.
 */
package sdk.lib.callback;

import sdk.lib.module.BluetoothDeviceBean;

public interface IScanBluetoothCallback {
    void notifyDeviceFound(BluetoothDeviceBean bean);
    void notifyScanBluetoothException(Throwable e);
}
