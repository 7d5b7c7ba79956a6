package sdk.lib.module;

/**
 * A dongle found by a Bluetooth scan.
 */
public class BluetoothDeviceBean {
    private final String name;
    private final String mac;

    public BluetoothDeviceBean(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}
