/*
 * Holds the signed-in user's account fields, company, bound device and session tokens, and moves
 * them through a Parcel so the object can travel in Intents and Bundles. The Parcel constructor
 * and writeToParcel cover the same fourteen fields in the same order, and CREATOR is how Android
 * rebuilds an instance from a Parcel. The rest are plain getters and setters with no checks, so
 * any field may be null or zero.
 */
package sdk.lib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user: account, company, bound dongle (obdPN, obdInfo) and the session token with
 * its lifetime in seconds and the time it was obtained. Stored as a Parcelable.
 */
public class User implements Parcelable {
    private String id;
    private String userName;
    private String pwd;
    private String nickname;
    private String phone;
    private CompanyInfo company;
    private BlueObdInfo obdInfo;
    private String obdPN;
    private String accessToken;
    private String refreshToken;
    private long expireIn;
    private long loginTimeMillis;
    private String wxNickName;
    private String wxHeadImgUrl;

    /**
     * The only constructor reads from a Parcel, and it is reached through CREATOR. It reads fields
     * in exactly the order writeToParcel writes them. Adding, removing or reordering a field on
     * one side only makes every later read take the wrong bytes, so the two methods must always
     * change together.
     */
    protected User(Parcel in) {
        id = in.readString();
        userName = in.readString();
        pwd = in.readString();
        nickname = in.readString();
        phone = in.readString();
        // Nested Parcelables are read with their own class's loader. If null was written,
        // readParcelable gives back null.
        company = in.readParcelable(CompanyInfo.class.getClassLoader());
        obdInfo = in.readParcelable(BlueObdInfo.class.getClassLoader());
        obdPN = in.readString();
        accessToken = in.readString();
        refreshToken = in.readString();
        // Both longs are read as raw values. No unit conversion happens here, so a zero written
        // for an unset token lifetime comes back as zero.
        expireIn = in.readLong();
        loginTimeMillis = in.readLong();
        wxNickName = in.readString();
        wxHeadImgUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userName);
        dest.writeString(pwd);
        dest.writeString(nickname);
        dest.writeString(phone);
        // writeParcelable writes the class name before the contents and writes a null marker for a
        // missing object. As a result, a user without company or obdInfo round-trips with those
        // fields as null.
        dest.writeParcelable(company, flags);
        dest.writeParcelable(obdInfo, flags);
        dest.writeString(obdPN);
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeLong(expireIn);
        dest.writeLong(loginTimeMillis);
        dest.writeString(wxNickName);
        dest.writeString(wxHeadImgUrl);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by its name, CREATOR, when it unparcels a User, for
     * example through getParcelableExtra or readParcelable.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public CompanyInfo getCompany() {
        return company;
    }

    public void setCompany(CompanyInfo company) {
        this.company = company;
    }

    public BlueObdInfo getObdInfo() {
        return obdInfo;
    }

    public void setObdInfo(BlueObdInfo obdInfo) {
        this.obdInfo = obdInfo;
    }

    public String getObdPN() {
        return obdPN;
    }

    public void setObdPN(String obdPN) {
        this.obdPN = obdPN;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpireIn() {
        return expireIn;
    }

    public void setExpireIn(long expireIn) {
        this.expireIn = expireIn;
    }

    public long getLoginTimeMillis() {
        return loginTimeMillis;
    }

    public void setLoginTimeMillis(long loginTimeMillis) {
        this.loginTimeMillis = loginTimeMillis;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }

    public String getWxHeadImgUrl() {
        return wxHeadImgUrl;
    }

    public void setWxHeadImgUrl(String wxHeadImgUrl) {
        this.wxHeadImgUrl = wxHeadImgUrl;
    }
}
