/*
 * Describes an available upgrade. checkUpdateState compares versionCode and minVersionCode against
 * a current version string to choose one of four state constants. Only the descriptive fields go
 * through the parcel. updateState and firmwareVersion are transient and are left out of
 * writeToParcel, so a copy read back holds 0 and null for them.
 */
package sdk.lib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class UpgradeInfo implements Parcelable {
    /**
     * Results of checkUpdateState: 0 means no update, 1 an optional update, 2 a forced update and
     * 3 an update only through the assistant.
     */
    public final static int UPDATE_STATE_NO = 0;
    public final static int UPDATE_STATE_YES = 1;
    public final static int UPDATE_STATE_FORCE = 2;
    public final static int UPDATE_NEED_BY_ASSISTANT = 3;

    private String site;
    private String versionName;
    private int    versionCode;
    private int    minVersionCode;
    private String packageName;
    private String description;
    private String createTime;
    private String url;
    /**
     * Neither field is written to or read from the parcel.
     */
    private transient int updateState;
    transient String firmwareVersion;

    /**
     * Returns true only when versionName and url are null and both version codes are 0. site,
     * packageName, description and createTime are not looked at.
     */
    public boolean isNull() {
        return versionName == null && versionCode == 0 && minVersionCode == 0 && url == null;
    }

    /**
     * Chooses a state by taking the number after the first underscore of current. Example with
     * versionCode 150 and minVersionCode 130: "A_120" gives 120, which is below 130, so FORCE (2).
     * "A_140" gives YES (1), and "A_150" or higher gives NO (0).
     */
    public int checkUpdateState(String current) {
        // A null or empty version cannot be compared, so no update is offered.
        if (current==null || current.isEmpty()) return UPDATE_STATE_NO;

        // these firmware versions can only be updated through the assistant
        if ("V2.2.9_00695".equals(current)
                || "V2.3.0_00715".equals(current)
                || "V2.3.0_00769".equals(current)) {
            return UPDATE_NEED_BY_ASSISTANT;
        }

        try {
            // Only the second segment is used, so "A_120_x" still yields 120. A string with no
            // underscore yields one segment and falls through to NO.
            String[] cur = current.split("_");
            if (cur.length >= 2) {
                int code = Integer.parseInt(cur[1]);
                if (code < versionCode) {
                    // The minimum check runs only once the version is already below versionCode,
                    // so a forced result always implies an update exists.
                    return code < minVersionCode ? UPDATE_STATE_FORCE : UPDATE_STATE_YES;
                }
            }
        } catch (NumberFormatException e) {
            // A non-numeric second segment, such as "A_x1", is caught here and the method returns
            // NO.
            e.printStackTrace();
        }
        return UPDATE_STATE_NO;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the read order in the Parcel constructor.
        dest.writeString(this.site);
        dest.writeString(this.versionName);
        dest.writeInt(this.versionCode);
        dest.writeInt(this.minVersionCode);
        dest.writeString(this.packageName);
        dest.writeString(this.description);
        dest.writeString(this.createTime);
        dest.writeString(this.url);
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String superapp_version) {
        this.versionName = superapp_version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int superapp_version_code) {
        this.versionCode = superapp_version_code;
    }

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public void setMinVersionCode(int superapp_min_version_code) {
        this.minVersionCode = superapp_min_version_code;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String superapp_package_name) {
        this.packageName = superapp_package_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUpdateState() {
        return updateState;
    }

    public void setUpdateState(int updateState) {
        this.updateState = updateState;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        return "UpgradeInfo{" +
                "site='" + site + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", minVersionCode=" + minVersionCode +
                ", packageName='" + packageName + '\'' +
                ", description='" + description + '\'' +
                ", createTime='" + createTime + '\'' +
                ", url='" + url + '\'' +
                ", updateState=" + updateState +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                '}';
    }

    /**
     * Reads fields in writeToParcel's order. updateState and firmwareVersion keep their defaults.
     */
    protected UpgradeInfo(Parcel in) {
        this.site = in.readString();
        this.versionName = in.readString();
        this.versionCode = in.readInt();
        this.minVersionCode = in.readInt();
        this.packageName = in.readString();
        this.description = in.readString();
        this.createTime = in.readString();
        this.url = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<UpgradeInfo> CREATOR = new Parcelable.Creator<UpgradeInfo>() {
        @Override
        public UpgradeInfo createFromParcel(Parcel source) {
            return new UpgradeInfo(source);
        }

        @Override
        public UpgradeInfo[] newArray(int size) {
            return new UpgradeInfo[size];
        }
    };
}
