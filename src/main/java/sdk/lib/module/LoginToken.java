/*
 * A plain holder whose getters return the stored fields as they are, null or 0 when unset; obdInfo
 * alone can be replaced, through setObdInfo, and the class offers no other way to change its
 * fields.
 */
package sdk.lib.module;

/**
 * Login reply: the session token with its lifetime in seconds, the user, the user's company and
 * devices.
 */
public class LoginToken {
    private String accessToken;
    private String refreshToken;
    private long expireIn;
    private User userInfo;
    private CompanyInfo companyInfo;
    private DeviceInfo deviceInfo;
    private BlueObdInfo obdInfo;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpireIn() {
        return expireIn;
    }

    public User getUserInfo() {
        return userInfo;
    }

    public CompanyInfo getCompanyInfo() {
        return companyInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public BlueObdInfo getObdInfo() {
        return obdInfo;
    }

    public void setObdInfo(BlueObdInfo obdInfo) {
        this.obdInfo = obdInfo;
    }
}
