/*
 * Holds one report record as a flat set of mutable fields and carries it across Android components
 * or processes through a Parcel. writeToParcel writes every field in one fixed order. The Parcel
 * constructor (used by CREATOR) and readFromParcel read them back in that same order, because a
 * Parcel stores values by position, not by name. The getters and setters only read or replace
 * single fields, with no checks. Until set, ints are 0, voltage is 0.0 and Strings are null.
 * toString renders every field as one line of text.
 */
package sdk.lib.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain mutable holder: no method validates, converts or derives one field from another. No
 * member is synchronized, so an instance shared between threads needs outside locking by its
 * users.
 */
public class ReportExpandInfo implements Parcelable {


    /**
     * Leaves every int at 0, voltage at 0.0 and every String at null. writeToParcel accepts this
     * state, because Parcel.writeString stores a null marker and readString returns null for it.
     */
    public ReportExpandInfo() {

    }

    /**
     * Rebuilds an instance from data produced by writeToParcel. The reads must match the writes
     * one for one, in order and in type; an extra, missing or mistyped read shifts every later
     * value. Example: if an int were written after id but not read here, userID would get that
     * int, companyID would get the old userID, and so on down the list. Protected, so outside code
     * creates instances through CREATOR or the public constructor, while subclasses can still
     * chain to it.
     */
    protected ReportExpandInfo(Parcel in) {
        // id comes first because writeToParcel writes it first; the position in this sequence is
        // the contract, and the field name plays no part.
        id = in.readInt();
        userID = in.readInt();
        companyID = in.readInt();
        orgID = in.readInt();
        obdPN = in.readString();
        caseID = in.readString();
        carTypeID = in.readString();
        brand = in.readString();
        model = in.readString();
        // marketTime is read with readInt between two readString calls, matching writeInt at the
        // same spot in writeToParcel.
        marketTime = in.readInt();
        vehicleName = in.readString();
        detectUserName = in.readString();
        idCard = in.readString();
        phone = in.readString();
        carNumber = in.readString();
        description = in.readString();
        isThird = in.readString();
        detectionType = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        location = in.readString();
        carVin = in.readString();
        inputVin = in.readString();
        mileage = in.readString();
        ignitionCycle = in.readString();
        eventNum = in.readInt();
        firmwareVersion = in.readString();
        appVersion = in.readString();
        version = in.readString();
        offlineModuleVersion = in.readString();
        // voltage is the only double and is read with readDouble to match writeDouble. Reading it
        // as an int would take only part of its bytes and misalign every field after it.
        voltage = in.readDouble();
        condition = in.readInt();
        reportTrace = in.readString();
        reportGuid = in.readString();
        linkedReportGuid = in.readString();
        linkedProgress = in.readInt();
        linkedFlag = in.readInt();
        status = in.readInt();
        conclusion = in.readString();
        conclusionStatus = in.readInt();
        reportTime = in.readString();
        dtcEraseTime = in.readString();
        reportEndTime = in.readString();
        reportElapse = in.readInt();
        reportProgress = in.readInt();
        diagConfigProgress = in.readInt();
        operator = in.readString();
        capability = in.readString();
        realCapability = in.readString();
        detectionCapability = in.readString();
        error = in.readString();
        vehicleIndex = in.readString();
        diagNum = in.readInt();
        diagMax = in.readInt();
        diagVehicle = in.readString();
        srsDataLimitFile = in.readString();
        srsPn = in.readString();
        srsPn2 = in.readString();
        SRSID = in.readString();
        dtcNum = in.readInt();
        eraseDtcNum = in.readInt();
        tag = in.readString();
        ip = in.readString();
        reportType = in.readString();
        site = in.readString();
        cunnarID = in.readString();
        paid = in.readInt();
        linkedPaid = in.readInt();
        createTime = in.readString();
        updateTime = in.readString();
        reportHtml = in.readString();
        reportPdfHtml = in.readString();
        edrReportPdfHtml = in.readString();
        cegHtml = in.readString();
        // srsStatus is the last value written, so it must stay the last read. A field appended to
        // writeToParcel needs a matching read after this line, and after the last line of
        // readFromParcel.
        srsStatus = in.readInt();
    }

    /**
     * The Parcelable machinery finds this field by reflection under the exact name CREATOR. It
     * must stay public, static and final, and keep that name, or unparceling this type through
     * calls such as readParcelable fails.
     */
    public static final Creator<ReportExpandInfo> CREATOR = new Creator<ReportExpandInfo>() {
        @Override
        public ReportExpandInfo createFromParcel(Parcel in) {
            // Delegates to the protected constructor, so fresh objects get the same read sequence
            // as the one readFromParcel repeats for existing objects.
            return new ReportExpandInfo(in);
        }

        @Override
        public ReportExpandInfo[] newArray(int size) {
            // Returns an array of the requested length whose elements are all null until the
            // caller fills them.
            return new ReportExpandInfo[size];
        }
    };

    /**
     * id is an int, so an object made by the empty constructor reports 0. That cannot be told
     * apart from an id explicitly set to 0.
     */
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

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public int getOrgID() {
        return orgID;
    }

    public void setOrgID(int orgID) {
        this.orgID = orgID;
    }

    /**
     * obdPN, like every String getter here, returns null when the field was never set or when null
     * was parceled, so callers check before using the result.
     */
    public String getObdPN() {
        return obdPN;
    }

    public void setObdPN(String obdPN) {
        this.obdPN = obdPN;
    }

    public String getCaseID() {
        return caseID;
    }

    public void setCaseID(String caseID) {
        this.caseID = caseID;
    }

    public String getCarTypeID() {
        return carTypeID;
    }

    public void setCarTypeID(String carTypeID) {
        this.carTypeID = carTypeID;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * marketTime is an int, while reportTime, createTime, updateTime and the other time fields are
     * Strings. Changing its type means changing writeInt and both readInt calls at the same
     * position.
     */
    public int getMarketTime() {
        return marketTime;
    }

    public void setMarketTime(int marketTime) {
        this.marketTime = marketTime;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getDetectUserName() {
        return detectUserName;
    }

    public void setDetectUserName(String detectUserName) {
        this.detectUserName = detectUserName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * isThird is a String rather than a boolean, so callers compare its text. The class defines no
     * allowed values.
     */
    public String getIsThird() {
        return isThird;
    }

    public void setIsThird(String isThird) {
        this.isThird = isThird;
    }

    public String getDetectionType() {
        return detectionType;
    }

    public void setDetectionType(String detectionType) {
        this.detectionType = detectionType;
    }

    /**
     * longitude, like latitude, is kept as a String, so converting it to a number and handling
     * null or non-numeric text is up to the caller.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCarVin() {
        return carVin;
    }

    public void setCarVin(String carVin) {
        this.carVin = carVin;
    }

    public String getInputVin() {
        return inputVin;
    }

    public void setInputVin(String inputVin) {
        this.inputVin = inputVin;
    }

    /**
     * mileage is also a String; no unit, format or numeric range is enforced here.
     */
    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getIgnitionCycle() {
        return ignitionCycle;
    }

    public void setIgnitionCycle(String ignitionCycle) {
        this.ignitionCycle = ignitionCycle;
    }

    public int getEventNum() {
        return eventNum;
    }

    public void setEventNum(int eventNum) {
        this.eventNum = eventNum;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getOfflineModuleVersion() {
        return offlineModuleVersion;
    }

    public void setOfflineModuleVersion(String offlineModuleVersion) {
        this.offlineModuleVersion = offlineModuleVersion;
    }

    /**
     * voltage keeps full precision through the parcel, since writeDouble and readDouble pass the
     * 64-bit value unchanged.
     */
    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public String getReportTrace() {
        return reportTrace;
    }

    public void setReportTrace(String reportTrace) {
        this.reportTrace = reportTrace;
    }

    /**
     * reportGuid and linkedReportGuid are separate Strings; no method ties one to the other or
     * checks their format.
     */
    public String getReportGuid() {
        return reportGuid;
    }

    public void setReportGuid(String reportGuid) {
        this.reportGuid = reportGuid;
    }

    public String getLinkedReportGuid() {
        return linkedReportGuid;
    }

    public void setLinkedReportGuid(String linkedReportGuid) {
        this.linkedReportGuid = linkedReportGuid;
    }

    public int getLinkedProgress() {
        return linkedProgress;
    }

    public void setLinkedProgress(int linkedProgress) {
        this.linkedProgress = linkedProgress;
    }

    public int getLinkedFlag() {
        return linkedFlag;
    }

    public void setLinkedFlag(int linkedFlag) {
        this.linkedFlag = linkedFlag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public int getConclusionStatus() {
        return conclusionStatus;
    }

    public void setConclusionStatus(int conclusionStatus) {
        this.conclusionStatus = conclusionStatus;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getDtcEraseTime() {
        return dtcEraseTime;
    }

    public void setDtcEraseTime(String dtcEraseTime) {
        this.dtcEraseTime = dtcEraseTime;
    }

    public String getReportEndTime() {
        return reportEndTime;
    }

    public void setReportEndTime(String reportEndTime) {
        this.reportEndTime = reportEndTime;
    }

    public int getReportElapse() {
        return reportElapse;
    }

    public void setReportElapse(int reportElapse) {
        this.reportElapse = reportElapse;
    }

    /**
     * reportProgress has no bounds check, so any valid range is kept only by the code that sets
     * it.
     */
    public int getReportProgress() {
        return reportProgress;
    }

    public void setReportProgress(int reportProgress) {
        this.reportProgress = reportProgress;
    }

    public int getDiagConfigProgress() {
        return diagConfigProgress;
    }

    public void setDiagConfigProgress(int diagConfigProgress) {
        this.diagConfigProgress = diagConfigProgress;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getCapability() {
        return capability;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    public String getRealCapability() {
        return realCapability;
    }

    public void setRealCapability(String realCapability) {
        this.realCapability = realCapability;
    }

    public String getDetectionCapability() {
        return detectionCapability;
    }

    public void setDetectionCapability(String detectionCapability) {
        this.detectionCapability = detectionCapability;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getVehicleIndex() {
        return vehicleIndex;
    }

    public void setVehicleIndex(String vehicleIndex) {
        this.vehicleIndex = vehicleIndex;
    }

    /**
     * diagNum and diagMax are set independently; no method compares them.
     */
    public int getDiagNum() {
        return diagNum;
    }

    public void setDiagNum(int diagNum) {
        this.diagNum = diagNum;
    }

    public int getDiagMax() {
        return diagMax;
    }

    public void setDiagMax(int diagMax) {
        this.diagMax = diagMax;
    }

    public String getDiagVehicle() {
        return diagVehicle;
    }

    public void setDiagVehicle(String diagVehicle) {
        this.diagVehicle = diagVehicle;
    }

    public String getSrsDataLimitFile() {
        return srsDataLimitFile;
    }

    public void setSrsDataLimitFile(String srsDataLimitFile) {
        this.srsDataLimitFile = srsDataLimitFile;
    }

    public String getSrsPn() {
        return srsPn;
    }

    public void setSrsPn(String srsPn) {
        this.srsPn = srsPn;
    }

    public String getSrsPn2() {
        return srsPn2;
    }

    public void setSrsPn2(String srsPn2) {
        this.srsPn2 = srsPn2;
    }

    /**
     * The getter and setter keep the field's all-caps name SRSID, and toString prints it under
     * that name too.
     */
    public String getSRSID() {
        return SRSID;
    }

    public void setSRSID(String SRSID) {
        this.SRSID = SRSID;
    }

    public int getDtcNum() {
        return dtcNum;
    }

    public void setDtcNum(int dtcNum) {
        this.dtcNum = dtcNum;
    }

    public int getEraseDtcNum() {
        return eraseDtcNum;
    }

    public void setEraseDtcNum(int eraseDtcNum) {
        this.eraseDtcNum = eraseDtcNum;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getCunnarID() {
        return cunnarID;
    }

    public void setCunnarID(String cunnarID) {
        this.cunnarID = cunnarID;
    }

    /**
     * paid and linkedPaid are ints, not booleans, so any flag meaning is a convention of the
     * callers.
     */
    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public int getLinkedPaid() {
        return linkedPaid;
    }

    public void setLinkedPaid(int linkedPaid) {
        this.linkedPaid = linkedPaid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * reportHtml and the other html fields (reportPdfHtml, edrReportPdfHtml, cegHtml) hold whole
     * strings. These are copied into the parcel and into toString output. A Binder transaction has
     * a limited buffer, so very large values here can make sending the parcel fail.
     */
    public String getReportHtml() {
        return reportHtml;
    }

    public void setReportHtml(String reportHtml) {
        this.reportHtml = reportHtml;
    }

    public String getReportPdfHtml() {
        return reportPdfHtml;
    }

    public void setReportPdfHtml(String reportPdfHtml) {
        this.reportPdfHtml = reportPdfHtml;
    }

    public String getEdrReportPdfHtml() {
        return edrReportPdfHtml;
    }

    public void setEdrReportPdfHtml(String edrReportPdfHtml) {
        this.edrReportPdfHtml = edrReportPdfHtml;
    }

    public String getCegHtml() {
        return cegHtml;
    }

    public void setCegHtml(String cegHtml) {
        this.cegHtml = cegHtml;
    }

    public int getSrsStatus() {
        return srsStatus;
    }

    public void setSrsStatus(int srsStatus) {
        this.srsStatus = srsStatus;
    }

    /**
     * Builds one line with every field, in the same order as the parcel. String fields are wrapped
     * in single quotes, and a null String prints as 'null' because string concatenation turns null
     * into the text null. Numbers print bare, for example voltage 12.5 as voltage=12.5. The html
     * fields are included in full, so the result can be very long.
     */
    @Override
    public String toString() {
        return "ReportExpandInfo{" +
                "id=" + id +
                ", userID=" + userID +
                ", companyID=" + companyID +
                ", orgID=" + orgID +
                ", obdPN='" + obdPN + '\'' +
                ", caseID='" + caseID + '\'' +
                ", carTypeID='" + carTypeID + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", marketTime=" + marketTime +
                ", vehicleName='" + vehicleName + '\'' +
                ", detectUserName='" + detectUserName + '\'' +
                ", idCard='" + idCard + '\'' +
                ", phone='" + phone + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", description='" + description + '\'' +
                ", isThird='" + isThird + '\'' +
                ", detectionType='" + detectionType + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", location='" + location + '\'' +
                ", carVin='" + carVin + '\'' +
                ", inputVin='" + inputVin + '\'' +
                ", mileage='" + mileage + '\'' +
                ", ignitionCycle='" + ignitionCycle + '\'' +
                ", eventNum=" + eventNum +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", version='" + version + '\'' +
                ", offlineModuleVersion='" + offlineModuleVersion + '\'' +
                ", voltage=" + voltage +
                ", condition=" + condition +
                ", reportTrace='" + reportTrace + '\'' +
                ", reportGuid='" + reportGuid + '\'' +
                ", linkedReportGuid='" + linkedReportGuid + '\'' +
                ", linkedProgress=" + linkedProgress +
                ", linkedFlag=" + linkedFlag +
                ", status=" + status +
                ", conclusion='" + conclusion + '\'' +
                ", conclusionStatus=" + conclusionStatus +
                ", reportTime='" + reportTime + '\'' +
                ", dtcEraseTime='" + dtcEraseTime + '\'' +
                ", reportEndTime='" + reportEndTime + '\'' +
                ", reportElapse=" + reportElapse +
                ", reportProgress=" + reportProgress +
                ", diagConfigProgress=" + diagConfigProgress +
                ", operator='" + operator + '\'' +
                ", capability='" + capability + '\'' +
                ", realCapability='" + realCapability + '\'' +
                ", detectionCapability='" + detectionCapability + '\'' +
                ", error='" + error + '\'' +
                ", vehicleIndex='" + vehicleIndex + '\'' +
                ", diagNum=" + diagNum +
                ", diagMax=" + diagMax +
                ", diagVehicle='" + diagVehicle + '\'' +
                ", srsDataLimitFile='" + srsDataLimitFile + '\'' +
                ", srsPn='" + srsPn + '\'' +
                ", srsPn2='" + srsPn2 + '\'' +
                ", SRSID='" + SRSID + '\'' +
                ", dtcNum=" + dtcNum +
                ", eraseDtcNum=" + eraseDtcNum +
                ", tag='" + tag + '\'' +
                ", ip='" + ip + '\'' +
                ", reportType='" + reportType + '\'' +
                ", site='" + site + '\'' +
                ", cunnarID='" + cunnarID + '\'' +
                ", paid=" + paid +
                ", linkedPaid=" + linkedPaid +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", reportHtml='" + reportHtml + '\'' +
                ", reportPdfHtml='" + reportPdfHtml + '\'' +
                ", edrReportPdfHtml='" + edrReportPdfHtml + '\'' +
                ", cegHtml='" + cegHtml + '\'' +
                ", srsStatus=" + srsStatus +
                '}';
    }

    /**
     * Writes each field in a fixed order that the Parcel constructor and readFromParcel mirror
     * exactly. This order is the data format: reordering, inserting or changing the type of a
     * value here needs the same change at the same position in both readers. flags is not used, so
     * the output is the same whatever flags the caller passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four int IDs lead the stream, so both readers open with four readInt calls.
        dest.writeInt(id);
        dest.writeInt(userID);
        dest.writeInt(companyID);
        dest.writeInt(orgID);
        // Parcel.writeString accepts null, so an unset String is sent as null and comes back as
        // null instead of an empty string.
        dest.writeString(obdPN);
        dest.writeString(caseID);
        dest.writeString(carTypeID);
        dest.writeString(brand);
        dest.writeString(model);
        dest.writeInt(marketTime);
        dest.writeString(vehicleName);
        dest.writeString(detectUserName);
        dest.writeString(idCard);
        dest.writeString(phone);
        dest.writeString(carNumber);
        dest.writeString(description);
        dest.writeString(isThird);
        dest.writeString(detectionType);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(location);
        dest.writeString(carVin);
        dest.writeString(inputVin);
        dest.writeString(mileage);
        dest.writeString(ignitionCycle);
        dest.writeInt(eventNum);
        dest.writeString(firmwareVersion);
        dest.writeString(appVersion);
        dest.writeString(version);
        dest.writeString(offlineModuleVersion);
        // writeDouble here pairs with readDouble at the same position in both readers; it is the
        // only non-int, non-String write.
        dest.writeDouble(voltage);
        dest.writeInt(condition);
        dest.writeString(reportTrace);
        dest.writeString(reportGuid);
        dest.writeString(linkedReportGuid);
        dest.writeInt(linkedProgress);
        dest.writeInt(linkedFlag);
        dest.writeInt(status);
        dest.writeString(conclusion);
        dest.writeInt(conclusionStatus);
        dest.writeString(reportTime);
        dest.writeString(dtcEraseTime);
        dest.writeString(reportEndTime);
        dest.writeInt(reportElapse);
        dest.writeInt(reportProgress);
        dest.writeInt(diagConfigProgress);
        dest.writeString(operator);
        dest.writeString(capability);
        dest.writeString(realCapability);
        dest.writeString(detectionCapability);
        dest.writeString(error);
        dest.writeString(vehicleIndex);
        dest.writeInt(diagNum);
        dest.writeInt(diagMax);
        dest.writeString(diagVehicle);
        dest.writeString(srsDataLimitFile);
        dest.writeString(srsPn);
        dest.writeString(srsPn2);
        dest.writeString(SRSID);
        dest.writeInt(dtcNum);
        dest.writeInt(eraseDtcNum);
        dest.writeString(tag);
        dest.writeString(ip);
        dest.writeString(reportType);
        dest.writeString(site);
        dest.writeString(cunnarID);
        dest.writeInt(paid);
        dest.writeInt(linkedPaid);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(reportHtml);
        dest.writeString(reportPdfHtml);
        dest.writeString(edrReportPdfHtml);
        dest.writeString(cegHtml);
        // Final write; the readers' sequences also end with readInt for srsStatus.
        dest.writeInt(srsStatus);
    }

    /**
     * Overwrites this existing instance with values read in writeToParcel order, instead of
     * creating a new object as CREATOR does. It repeats the constructor's read sequence line for
     * line, so any change to the format has to be made in both places. It is not part of
     * Parcelable. A public method with this name and signature is what AIDL-generated code calls
     * to refill an object passed as an out or inout parameter.
     */
    public void readFromParcel(Parcel source) {
        // Reading starts at the parcel's current data position. The caller must place it at the
        // start of this object's data, for example by rewinding to where writeToParcel began.
        id = source.readInt();
        userID = source.readInt();
        companyID = source.readInt();
        orgID = source.readInt();
        obdPN = source.readString();
        caseID = source.readString();
        carTypeID = source.readString();
        brand = source.readString();
        model = source.readString();
        marketTime = source.readInt();
        vehicleName = source.readString();
        detectUserName = source.readString();
        idCard = source.readString();
        phone = source.readString();
        carNumber = source.readString();
        description = source.readString();
        isThird = source.readString();
        detectionType = source.readString();
        longitude = source.readString();
        latitude = source.readString();
        location = source.readString();
        carVin = source.readString();
        inputVin = source.readString();
        mileage = source.readString();
        ignitionCycle = source.readString();
        eventNum = source.readInt();
        firmwareVersion = source.readString();
        appVersion = source.readString();
        version = source.readString();
        offlineModuleVersion = source.readString();
        voltage = source.readDouble();
        condition = source.readInt();
        reportTrace = source.readString();
        reportGuid = source.readString();
        linkedReportGuid = source.readString();
        linkedProgress = source.readInt();
        linkedFlag = source.readInt();
        status = source.readInt();
        conclusion = source.readString();
        conclusionStatus = source.readInt();
        reportTime = source.readString();
        dtcEraseTime = source.readString();
        reportEndTime = source.readString();
        reportElapse = source.readInt();
        reportProgress = source.readInt();
        diagConfigProgress = source.readInt();
        operator = source.readString();
        capability = source.readString();
        realCapability = source.readString();
        detectionCapability = source.readString();
        error = source.readString();
        vehicleIndex = source.readString();
        diagNum = source.readInt();
        diagMax = source.readInt();
        diagVehicle = source.readString();
        srsDataLimitFile = source.readString();
        srsPn = source.readString();
        srsPn2 = source.readString();
        SRSID = source.readString();
        dtcNum = source.readInt();
        eraseDtcNum = source.readInt();
        tag = source.readString();
        ip = source.readString();
        reportType = source.readString();
        site = source.readString();
        cunnarID = source.readString();
        paid = source.readInt();
        linkedPaid = source.readInt();
        createTime = source.readString();
        updateTime = source.readString();
        reportHtml = source.readString();
        reportPdfHtml = source.readString();
        edrReportPdfHtml = source.readString();
        cegHtml = source.readString();
        // Last read, matching the last write; any appended field goes after this line.
        srsStatus = source.readInt();
    }

    /**
     * Returns 0 because no field is a file descriptor. CONTENTS_FILE_DESCRIPTOR would only matter
     * if such a field were added.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The declarations list fields in the same order as the parcel, but the write and read
     * sequences alone define the format; reordering these lines changes nothing on the wire.
     */
    private int id;

    private int userID;

    private int companyID;

    private int orgID;

    private String obdPN;

    private String caseID;

    private String carTypeID;

    private String brand;

    private String model;

    private int marketTime;

    private String vehicleName;

    private String detectUserName;

    /**
     * idCard and phone are plain Strings with no format checks, and, like every field, they appear
     * in full in toString output.
     */
    private String idCard;

    private String phone;

    private String carNumber;

    private String description;

    private String isThird;

    private String detectionType;

    private String longitude ;//  经度

    private String latitude ;//  纬度

    private String location ;//  地址

    private String carVin;

    private String inputVin;

    private String mileage;

    private String ignitionCycle;

    private int eventNum;

    private String firmwareVersion;

    private String appVersion;

    private String version;

    private String offlineModuleVersion;//自带离线报告模块app内部使用

    /**
     * The empty constructor leaves voltage at 0.0, which cannot be told apart from a value
     * explicitly set to 0.0.
     */
    private double voltage;

    /**
     * condition is an untyped int; the class defines no constants for its values.
     */
    private int condition;

    private String reportTrace;

    private String reportGuid;

    private String linkedReportGuid;

    private int linkedProgress;

    private int linkedFlag;

    /**
     * status and conclusionStatus are untyped ints, with no constants or range checks defined
     * here.
     */
    private int status;

    private String conclusion;

    private int conclusionStatus;

    private String reportTime;

    private String dtcEraseTime;

    private String reportEndTime;

    /**
     * reportElapse is an int; the class records no unit for it.
     */
    private int reportElapse;

    private int reportProgress;

    private int diagConfigProgress;

    private String operator;

    private String capability;

    private String realCapability;

    private String detectionCapability;//检测后的诊断能力，给报告用

    private String error;

    private String vehicleIndex;

    private int diagNum;

    private int diagMax;

    private String diagVehicle;

    private String srsDataLimitFile;

    private String srsPn;

    private String srsPn2;

    private String SRSID;

    /**
     * dtcNum and eraseDtcNum are independent ints; neither is computed from the other or from any
     * String field.
     */
    private int dtcNum;

    private int eraseDtcNum;

    private String tag;

    private String ip;

    private String reportType;

    private String site;

    /**
     * cunnarID is a String, while userID, companyID and orgID are ints.
     */
    private String cunnarID;

    private int paid;

    private int linkedPaid;

    private String createTime;

    private String updateTime;

    private String reportHtml;

    private String reportPdfHtml;

    private String edrReportPdfHtml;//edr报告html

    private String cegHtml;

    /**
     * srsStatus is the last field written and read. New fields can follow it as long as
     * writeToParcel and both readers gain matching calls at their ends.
     */
    private int srsStatus;
}
