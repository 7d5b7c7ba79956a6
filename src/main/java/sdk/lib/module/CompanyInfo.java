/*
 * writeToParcel writes id then nickname and the Parcel constructor reads them in that order, so
 * both must change together; CREATOR rebuilds instances through that constructor, and only
 * nickname has a getter.
 */
package sdk.lib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Company a user belongs to.
 */
public class CompanyInfo implements Parcelable {
    private int id;
    private String nickname;

    protected CompanyInfo(Parcel in) {
        id = in.readInt();
        nickname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nickname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompanyInfo> CREATOR = new Creator<CompanyInfo>() {
        @Override
        public CompanyInfo createFromParcel(Parcel in) {
            return new CompanyInfo(in);
        }

        @Override
        public CompanyInfo[] newArray(int size) {
            return new CompanyInfo[size];
        }
    };

    public String getNickname() {
        return nickname;
    }
}
