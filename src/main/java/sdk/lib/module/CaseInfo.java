/*
 * Holds one case record and moves it between Android components as a Parcelable. The record has
 * identifiers, free text, several per-case counts, timestamps kept as strings, an int status, and
 * nested CompanyInfo and User objects. The no-argument constructor starts every String at "" so a
 * fresh record never returns null text. The Parcel constructor restores exactly what writeToParcel
 * wrote, in the same field order, nulls included. getUserName and getCompanyName read names
 * through the nested objects and fall back to "" when those are absent. CaseStatus defines four
 * int codes numbered 0 to 3.
 */
package sdk.lib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class CaseInfo implements Parcelable {
    private String id;
    private int userID;
    private int companyID;
    private String name;
    private String description;
    private int reportCount;
    private int mediaCount;
    private int vdrCount;
    private int vinCount;
    private int recoverCount;
    private CompanyInfo company;
    private User user;
    private int caseNum;
    private String createTime;
    private String dtcEraseTime;
    private boolean isChecked;
    private String detectMaster;
    private String carMaster;
    private String cardID;
    private String phone;
    private String carNumber;
    private String caseMileage;
    private String caseTime;
    private String vin;
    private int status;
    private String updateTime;
    private String analysisResult;

    /**
     * Assigns "" to all fifteen String fields and 0 to six of the counters. userID, companyID and
     * status keep Java's default of 0; that status value equals CaseStatus.NEW_CASE. company and
     * user stay null, which getUserName and getCompanyName handle by returning "".
     */
    public CaseInfo() {
        id = "";
        name = "";
        description = "";
        reportCount = 0;
        mediaCount = 0;
        vdrCount = 0;
        vinCount = 0;
        recoverCount = 0;
        caseNum = 0;
        createTime = "";
        dtcEraseTime = "";
        isChecked = false;
        detectMaster = "";
        carMaster = "";
        cardID = "";
        phone = "";
        carNumber = "";
        caseMileage = "";
        caseTime = "";
        vin = "";
        analysisResult = "";
        updateTime = "";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The Parcel carries no names, so
     * a change in one method's order must be mirrored in the other or every later field is
     * misread. Strings come back as written, so a record parcelled with null text yields null
     * here, not the "" the other constructor would give.
     */
    protected CaseInfo(Parcel in) {
        id = in.readString();
        userID = in.readInt();
        companyID = in.readInt();
        name = in.readString();
        description = in.readString();
        reportCount = in.readInt();
        mediaCount = in.readInt();
        vdrCount = in.readInt();
        vinCount = in.readInt();
        recoverCount = in.readInt();
        // Each nested object is read with its own class loader so its CREATOR can be found. An
        // object written as null is restored as null.
        company = in.readParcelable(CompanyInfo.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
        caseNum = in.readInt();
        createTime = in.readString();
        dtcEraseTime = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel stores for the
        // flag.
        isChecked = in.readByte() != 0;
        detectMaster = in.readString();
        carMaster = in.readString();
        cardID = in.readString();
        phone = in.readString();
        carNumber = in.readString();
        caseMileage = in.readString();
        caseTime = in.readString();
        vin = in.readString();
        status = in.readInt();
        updateTime = in.readString();
        analysisResult = in.readString();
    }

    /**
     * Lets the Android framework rebuild CaseInfo objects and arrays from a Parcel. Objects
     * created here come from the Parcel constructor, so the "" defaults of the no-argument
     * constructor do not apply to them.
     */
    public static final Creator<CaseInfo> CREATOR = new Creator<CaseInfo>() {
        @Override
        public CaseInfo createFromParcel(Parcel in) {
            return new CaseInfo(in);
        }

        @Override
        public CaseInfo[] newArray(int size) {
            return new CaseInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(userID);
        dest.writeInt(companyID);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(reportCount);
        dest.writeInt(mediaCount);
        dest.writeInt(vdrCount);
        dest.writeInt(vinCount);
        dest.writeInt(recoverCount);
        // Passing flags on makes the nested CompanyInfo and User write themselves under the same
        // Parcel flags as this object.
        dest.writeParcelable(company, flags);
        dest.writeParcelable(user, flags);
        dest.writeInt(caseNum);
        dest.writeString(createTime);
        dest.writeString(dtcEraseTime);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(detectMaster);
        dest.writeString(carMaster);
        dest.writeString(cardID);
        dest.writeString(phone);
        dest.writeString(carNumber);
        dest.writeString(caseMileage);
        dest.writeString(caseTime);
        dest.writeString(vin);
        dest.writeInt(status);
        dest.writeString(updateTime);
        dest.writeString(analysisResult);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    public int getVdrCount() {
        return vdrCount;
    }

    public void setVdrCount(int vdrCount) {
        this.vdrCount = vdrCount;
    }

    /**
     * Returns the nested User's nickname, or "" when no User is attached, for example right after
     * the no-argument constructor.
     */
    public String getUserName() {
        return this.user == null ? "" : this.user.getNickname();
    }

    /**
     * Same null fallback as getUserName, but reading through CompanyInfo.
     */
    public String getCompanyName() {
        return this.company == null ? "" : this.company.getNickname();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getReportCount() {
        return reportCount;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    public int getVinCount() {
        return vinCount;
    }

    public void setVinCount(int vinCount) {
        this.vinCount = vinCount;
    }

    public CompanyInfo getCompany() {
        return company;
    }

    public void setCompany(CompanyInfo company) {
        this.company = company;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getCaseNum() {
        return caseNum;
    }

    public void setCaseNum(int caseNum) {
        this.caseNum = caseNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDtcEraseTime() {
        return dtcEraseTime;
    }

    public void setDtcEraseTime(String dtcEraseTime) {
        this.dtcEraseTime = dtcEraseTime;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDetectMaster() {
        return detectMaster;
    }

    public void setDetectMaster(String detectMaster) {
        this.detectMaster = detectMaster;
    }

    public String getCarMaster() {
        return carMaster;
    }

    public void setCarMaster(String carMaster) {
        this.carMaster = carMaster;
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCaseTime() {
        return caseTime;
    }

    public void setCaseTime(String caseTime) {
        this.caseTime = caseTime;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCaseMileage() {
        return caseMileage;
    }

    public void setCaseMileage(String caseMileage) {
        this.caseMileage = caseMileage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAnalysisResult() {
        return analysisResult;
    }

    public void setAnalysisResult(String analysisResult) {
        this.analysisResult = analysisResult;
    }

    public int getRecoverCount() {
        return recoverCount;
    }

    public void setRecoverCount(int recoverCount) {
        this.recoverCount = recoverCount;
    }

    @Override
    public String toString() {
        // recoverCount is the only field not printed here. company and user appear through their
        // own toString, or as null.
        return "CaseInfo{" +
                "id='" + id + '\'' +
                ", userID=" + userID +
                ", companyID=" + companyID +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", reportCount=" + reportCount +
                ", mediaCount=" + mediaCount +
                ", vdrCount=" + vdrCount +
                ", vinCount=" + vinCount +
                ", company=" + company +
                ", user=" + user +
                ", caseNum=" + caseNum +
                ", createTime='" + createTime + '\'' +
                ", dtcEraseTime='" + dtcEraseTime + '\'' +
                ", isChecked=" + isChecked +
                ", detectMaster='" + detectMaster + '\'' +
                ", carMaster='" + carMaster + '\'' +
                ", cardID='" + cardID + '\'' +
                ", phone='" + phone + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", caseMileage='" + caseMileage + '\'' +
                ", caseTime='" + caseTime + '\'' +
                ", vin='" + vin + '\'' +
                ", status=" + status +
                ", updateTime='" + updateTime + '\'' +
                ", analysisResult='" + analysisResult + '\'' +
                '}';
    }

    /**
     * Four int codes, 0 through 3. This class does not check that status holds one of them;
     * setStatus stores any int.
     */
    public static class CaseStatus{
        public static final int NEW_CASE = 0x00;
        public static final int APPLY_FOR_SUPPORT = 0x01;
        public static final int PROCESSING = 0x02;
        public static final int RESEARCH_COMPLETED = 0x03 ;
    }
}
