/*
 * Names the stages reported while setting up the environment, declared from Bluetooth scanning to
 * fetching the offline environment.
 */
package sdk.lib.module;

public enum InitEnvProgress {
    SCANNING_BLUETOOTH,
    CONNECTING_BLUETOOTH,
    CHECKING_UPGRADE,
    GETTING_VIN,
    GETTING_VERSION,
    GETTING_VOLTAGE,
    GETTING_CAR_TYPE,
    GETTING_OFFLINE_ENV;
}
