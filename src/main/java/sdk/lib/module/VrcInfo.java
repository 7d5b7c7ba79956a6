/*
 * Carries an auth method and a capability string across Android components as a Parcelable.
 * CREATOR rebuilds an instance through the Parcel constructor, which reads the two strings back in
 * the order writeToParcel wrote them.
 */
package sdk.lib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class VrcInfo implements Parcelable {

    private String authMethod;
    private String capability;

    /**
     * Reads must follow writeToParcel's order, authMethod then capability; swapping either side
     * silently exchanges the two values.
     */
    protected VrcInfo(Parcel in) {
        authMethod = in.readString();
        capability = in.readString();
    }

    public String getAuthMethod() {
        return authMethod;
    }

    public void setAuthMethod(String authMethod) {
        this.authMethod = authMethod;
    }

    public String getCapability() {
        return capability;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    @Override
    public String toString() {
        return "VrcInfo{" +
                "authMethod='" + authMethod + '\'' +
                ", capability='" + capability + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authMethod);
        dest.writeString(capability);
    }

    public static final Creator<VrcInfo> CREATOR = new Creator<VrcInfo>() {
        @Override
        public VrcInfo createFromParcel(Parcel in) {
            return new VrcInfo(in);
        }

        @Override
        public VrcInfo[] newArray(int size) {
            return new VrcInfo[size];
        }
    };
}
