/*
 * Holds a found device's name and MAC address exactly as passed to the constructor; both are final
 * and only read through getters.
 */
package sdk.lib.module;

/**
 * A dongle found by a Bluetooth scan.
 */
public class BluetoothDeviceBean {
    private final String deviceName;
    private final String deviceMac;

    public BluetoothDeviceBean(String deviceName, String deviceMac) {
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }
}
