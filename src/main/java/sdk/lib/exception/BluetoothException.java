/*
 * Unchecked exception for Bluetooth failures; the public code field holds one of the CODE_
 * constants and starts as CODE_BLE_OTHER (-1) until the constructor sets it.
 */
package sdk.lib.exception;

public class BluetoothException extends RuntimeException {
    public static final int CODE_BLE_DISCONNECT = 1;
    public static final int CODE_BLE_WRITTEN_FAILURE = 2;
    public static final int CODE_BLE_SERVICE_NOT_FOUND = 3;
    public static final int CODE_SCAN_CALLBACK_ERROR = 4;
    public static final int CODE_BLE_OTHER = -1;

    public int code = CODE_BLE_OTHER;

    public BluetoothException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
