/*
 * Holds one adapter's record: part number, company and user IDs, firmware version, MAC, capability
 * text, authorization state, status, trial expiry and firmware timestamps, upgrade state and
 * log-package usage. It travels between Android components as a Parcel, so writeToParcel and the
 * Parcel constructor must handle the same thirteen fields in the same order, because a Parcel
 * carries no field names. isSupportSrs, isSupportDiag and needUpgrade derive yes/no answers from
 * the capability text and upgrade state instead of storing them.
 */
package sdk.lib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class BlueObdInfo implements Parcelable {
    /**
     * Values for authStatus; a new object starts at NOT_INBOUND (0).
     */
    public final static int INBOUND = 1;
    public final static int NOT_INBOUND = 0;
    public final static int OUTBOUND = 2;
    public final static int EXPIRE = 3;

    /**
     * The text fields start as empty strings, so getters on an object built from just a MAC return
     * "" rather than null until a setter or the Parcel replaces them.
     */
    String pn = "";
    String version = "";
    String mac = "";
    String capability = "";
    int authStatus = NOT_INBOUND;
    String status = "";
    String expireTime = "";// 试用到期时间戳 ms
    String firmwareTime = "";// firmwareTime 固件包解压时间戳 ms
    int upgradeState = 0; //固件升级状态
    int companyID;
    int userID;

    // 日志包总容量、最大日志可用数
    int totalUsage;
    int leftUsage;

    /**
     * Rebuilds an object from a Parcel written by writeToParcel; reads must follow the write order
     * exactly, e.g. pn, companyID, userID, then version, or every later field comes from the wrong
     * slot.
     */
    protected BlueObdInfo(Parcel in) {
        pn = in.readString();
        companyID = in.readInt();
        userID = in.readInt();
        version = in.readString();
        mac = in.readString();
        capability = in.readString();
        authStatus = in.readInt();
        status = in.readString();
        expireTime = in.readString();
        firmwareTime = in.readString();
        upgradeState = in.readInt();
        totalUsage = in.readInt();
        leftUsage = in.readInt();
    }

    /**
     * Builds a record known only by its MAC; every other field keeps its default: empty strings,
     * zero IDs, counts and upgradeState, and authStatus NOT_INBOUND.
     */
    public BlueObdInfo(String mac) {
        this.mac = mac;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the layout; a new field must go in at the same position in the
        // Parcel constructor too.
        dest.writeString(pn);
        dest.writeInt(companyID);
        dest.writeInt(userID);
        dest.writeString(version);
        dest.writeString(mac);
        dest.writeString(capability);
        dest.writeInt(authStatus);
        dest.writeString(status);
        dest.writeString(expireTime);
        dest.writeString(firmwareTime);
        dest.writeInt(upgradeState);
        dest.writeInt(totalUsage);
        dest.writeInt(leftUsage);
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR so the platform can rebuild objects, one at a
     * time through the Parcel constructor or as typed arrays.
     */
    public static final Creator<BlueObdInfo> CREATOR = new Creator<BlueObdInfo>() {
        @Override
        public BlueObdInfo createFromParcel(Parcel in) {
            return new BlueObdInfo(in);
        }

        @Override
        public BlueObdInfo[] newArray(int size) {
            return new BlueObdInfo[size];
        }
    };

    //是否支持SRS
    public boolean isSupportSrs() {
        // Case-sensitive substring test on the capability text: "DIAG,SRS" passes, "srs" does not,
        // and a null capability gives false.
        return capability != null && capability.contains("SRS");
    }

    //是否支持Diag
    public boolean isSupportDiag() {
        // Same substring test, for "DIAG"; a null capability gives false.
        return capability != null && capability.contains("DIAG");
    }

    //是否需要固件升级
    public boolean needUpgrade() {
        // Any positive upgradeState means an upgrade is due; 0, the default, and negative values
        // mean none.
        return upgradeState > 0;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCapability() {
        return capability;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getFirmwareTime() {
        return firmwareTime;
    }

    public void setFirmwareTime(String firmwareTime) {
        this.firmwareTime = firmwareTime;
    }

    public int getTotalUsage() {
        return totalUsage;
    }

    public void setTotalUsage(int totalUsage) {
        this.totalUsage = totalUsage;
    }

    public int getLeftUsage() {
        return leftUsage;
    }

    public void setLeftUsage(int leftUsage) {
        this.leftUsage = leftUsage;
    }

    @Override
    public String toString() {
        // Lists all thirteen fields in Parcel order.
        return "BlueObdInfo{" +
                "pn='" + pn + '\'' +
                ", companyID=" + companyID +
                ", userID=" + userID +
                ", version='" + version + '\'' +
                ", mac='" + mac + '\'' +
                ", capability='" + capability + '\'' +
                ", authStatus=" + authStatus +
                ", status='" + status + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", firmwareTime='" + firmwareTime + '\'' +
                ", upgradeState=" + upgradeState +
                ", totalUsage=" + totalUsage +
                ", leftUsage=" + leftUsage +
                '}';
    }
}
