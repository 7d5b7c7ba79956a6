/*
 * Records one usage entry linked to a report, with a usage count and a remaining count, and can be
 * parcelled together with a nested ReportExpandInfo. writeToParcel defines one field order that
 * both the Parcel constructor and readFromParcel read back identically, so all three must change
 * together.
 */
package sdk.lib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class UsageHistoryInfo implements Parcelable {

    private int id;
    /**
     * 用户ID
     */
    private int userID;
    /**
     * OBD PN
     */
    private String obdPN;
    /**
     * 本次检测报告唯一标识
     */
    private String reportGuid;
    /**
     * Count paired with leftUsage.
     */
    private int usage;
    /**
     * 剩余次数
     */
    private int leftUsage;
    /**
     * 创建时间
     */
    private String createTime;

    /**
     * Nested report, written with writeParcelable, so ReportExpandInfo must implement Parcelable.
     * A null value is written as a null marker and read back as null.
     */
    private ReportExpandInfo report;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getObdPN() {
        return obdPN;
    }

    public void setObdPN(String obdPN) {
        this.obdPN = obdPN;
    }

    public String getReportGuid() {
        return reportGuid;
    }

    public void setReportGuid(String reportGuid) {
        this.reportGuid = reportGuid;
    }

    public int getUsage() {
        return usage;
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }

    public int getLeftUsage() {
        return leftUsage;
    }

    public void setLeftUsage(int leftUsage) {
        this.leftUsage = leftUsage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public ReportExpandInfo getReport() {
        return report;
    }

    public void setReport(ReportExpandInfo report) {
        this.report = report;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.userID);
        dest.writeString(this.obdPN);
        dest.writeString(this.reportGuid);
        dest.writeInt(this.usage);
        dest.writeInt(this.leftUsage);
        dest.writeString(this.createTime);
        // writeParcelable records the class name before the contents, which is why both readers
        // pass a class loader.
        dest.writeParcelable(this.report, flags);
    }

    /**
     * Fills an existing instance, for example one made with the no-arg constructor, from a parcel
     * positioned at data written by writeToParcel. It reads in the same order as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.userID = source.readInt();
        this.obdPN = source.readString();
        this.reportGuid = source.readString();
        this.usage = source.readInt();
        this.leftUsage = source.readInt();
        this.createTime = source.readString();
        this.report = source.readParcelable(ReportExpandInfo.class.getClassLoader());
    }

    /**
     * Allows building an instance for setters or readFromParcel without a parcel.
     */
    public UsageHistoryInfo() {
    }

    protected UsageHistoryInfo(Parcel in) {
        this.id = in.readInt();
        this.userID = in.readInt();
        this.obdPN = in.readString();
        this.reportGuid = in.readString();
        this.usage = in.readInt();
        this.leftUsage = in.readInt();
        this.createTime = in.readString();
        // The ReportExpandInfo class loader lets Parcel resolve the class name that
        // writeParcelable stored.
        this.report = in.readParcelable(ReportExpandInfo.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<UsageHistoryInfo> CREATOR = new Creator<UsageHistoryInfo>() {
        @Override
        public UsageHistoryInfo createFromParcel(Parcel source) {
            return new UsageHistoryInfo(source);
        }

        @Override
        public UsageHistoryInfo[] newArray(int size) {
            return new UsageHistoryInfo[size];
        }
    };

    @Override
    public String toString() {
        return "UsageHistoryInfo{" +
                "id=" + id +
                ", userID=" + userID +
                ", obdPN='" + obdPN + '\'' +
                ", reportGuid='" + reportGuid + '\'' +
                ", usage=" + usage +
                ", leftUsage=" + leftUsage +
                ", createTime='" + createTime + '\'' +
                ", report=" + report +
                '}';
    }
}
