/*
 * Parcelable record of device fields, so a device can be passed between Android components. The
 * Parcel constructor reads the nine fields in exactly the order writeToParcel writes them. The
 * other members are plain getters and setters plus a toString that prints every field.
 */
package sdk.lib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfo implements Parcelable {
    private int id;
    private String site;
    private String pn;
    private String authMethod;
    private int companyID;
    private String obdPN;
    private String capability;
    private int authStatus;
    private String status;

    /**
     * The read order must match writeToParcel: int, three strings, int, two strings, int, string.
     * Adding or moving a field on only one side shifts every later value. This is the only
     * declared constructor, so instances come from a Parcel through CREATOR.
     */
    protected DeviceInfo(Parcel in) {
        id = in.readInt();
        site = in.readString();
        pn = in.readString();
        authMethod = in.readString();
        companyID = in.readInt();
        obdPN = in.readString();
        capability = in.readString();
        authStatus = in.readInt();
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset string fields pass through the Parcel as null.
        dest.writeInt(id);
        dest.writeString(site);
        dest.writeString(pn);
        dest.writeString(authMethod);
        dest.writeInt(companyID);
        dest.writeString(obdPN);
        dest.writeString(capability);
        dest.writeInt(authStatus);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name when unmarshalling, so it must keep
     * this name and stay static.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getAuthMethod() {
        return authMethod;
    }

    public void setAuthMethod(String authMethod) {
        this.authMethod = authMethod;
    }

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public String getObdPN() {
        return obdPN;
    }

    public void setObdPN(String obdPN) {
        this.obdPN = obdPN;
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

    @Override
    public String toString() {
        // Prints all nine fields, with string values in single quotes.
        return "DeviceInfo{" +
                "id=" + id +
                ", site='" + site + '\'' +
                ", pn='" + pn + '\'' +
                ", authMethod='" + authMethod + '\'' +
                ", companyID=" + companyID +
                ", obdPN='" + obdPN + '\'' +
                ", capability='" + capability + '\'' +
                ", authStatus=" + authStatus +
                ", status='" + status + '\'' +
                '}';
    }
}
