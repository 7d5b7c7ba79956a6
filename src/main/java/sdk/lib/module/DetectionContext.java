/*
 * Holds the state of one vehicle detection session: the OBD adapter identity, the VIN values, the
 * car and case details, location, report data and a nested DetectionProgress. It can be carried
 * between Android components as a Parcelable, where writeToParcel and the Parcel constructor must
 * handle the same fields in the same order. Fields marked transient hold runtime objects (config,
 * diagnostic commands, error text, result), which Gson skips by default and which are also never
 * parceled. A few non-transient fields (id, duration, both report HTML strings, linkedFlag) are
 * not written to the parcel, so after unparceling they come back as 0 or null.
 */
package sdk.lib.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DetectionContext implements Parcelable {
    /**
     * Values for isThird; the field starts as THIRD_CAR (1) unless a setter or the parcel changes
     * it.
     */
    public static final int NO_THIRD_CAR = 0;
    public static final int THIRD_CAR = 1;

    /**
     * Values stored in detectionType, which defaults to LOSS_DETERMINATION; RESURVEY (3) is a
     * third allowed value beyond the two named in the field comment.
     */
    public static class DetectionType {
        public final static int LOSS_DETERMINATION = 1;
        public final static int SURVEY = 2;

        public final static int RESURVEY = 3;
    }

    /**
     * Values stored in condition, which starts as UNKNOWN (0) and is parceled as a plain int.
     */
    public static class DetectionCondition {
        public final static int UNKNOWN = 0;
        public final static int POWER_ON = 1;
        public final static int START_UP = 2;
        public final static int OFFLINE_DETECTION = 3;
    }

    /**
     * Not written by writeToParcel, so an unparceled copy always has id 0.
     */
    int id;
    /**
     * Transient, so Gson skips it, and it is never parceled; after a parcel round trip
     * detectionConfig and srsConfig are null.
     */
    transient DetectionConfig detectionConfig;
    transient CarTypePwInfo srsConfig;

    /**
     * Gson reads and writes this under the key "pn"; the "" default only holds for the public
     * constructors, since the Parcel constructor replaces it with the value read.
     */
    @SerializedName("pn")
    String srsPn = "";

    /**
     * Like id, duration is not parceled and resets to 0 in a copy made from a Parcel.
     */
    long duration;

    /**
     * Field initializers run before every constructor body, including the Parcel one, so a fresh
     * empty DetectionResult exists until setDetectionResult replaces it.
     */
    transient DetectionResult detectionResult = new DetectionResult();


    /**
     * Filled by addDiagCmd; getDiagCmdList returns this same list object, so callers see and
     * change it in place.
     */
    transient List<DiagCmd> diagCmdList = new ArrayList<>();

    /**
     * Set only by the one-argument constructor and setBlueObdInfo; the two-argument constructor
     * copies the pn but leaves this null.
     */
    transient BlueObdInfo blueObdInfo;

    transient BluetoothDeviceBean bluetoothDeviceBean;

    /**
     * Also names the default log file: getLogFile returns reportGuid + ".log" when logFile is
     * null.
     */
    String reportGuid;
    String linkedReportGuid;

    String obdPN;
    String obdMac;
    String firmwareVersion;

    transient UpgradeInfo upgradeInfo;

    String appVersion;

    /**
     * getErrorMsg hands out this buffer itself, so text appended by a caller lands here;
     * StringBuffer methods are synchronized.
     */
    transient StringBuffer errorMsg = new StringBuffer();

    String brand;

    /**
     * Transient flag; an unparceled copy always reads false.
     */
    transient boolean readVinFailed;

    String vin;

    String inputVin;

    String realVin;

    String vinData;

    String devtop;

    /**
     * Parceled as an int right after logFile.
     */
    int counter = 0;

    /**
     * Neither HTML string is parceled, but both are non-transient, so Gson does include them.
     */
    String reportPdfHtml;

    String edrReportPdfHtml;

    int condition = DetectionCondition.UNKNOWN;

    int isThird = THIRD_CAR;

    // 1:丢失判定 2:普查
    int detectionType = DetectionType.LOSS_DETERMINATION;

    /**
     * Kept apart from diagCmdList: addDiagCmd does not set it, so callers must set it themselves.
     */
    transient boolean haveDiagCmd = false;
    /**
     * An int, not a boolean, both in the parcel and in JSON.
     */
    int hasACMResponse;
    String offlineModuleVersion;

    //车型
    CarType carType;

    //测试进度状态类
    DetectionProgress detectionProgress;

    //车牌号
    String carNumber;

    //所在位置
    String location;

    //经度
    Double longitude;

    //纬度
    Double latitude;

    //案例ID
    String caseID;

    /**
     * Null means "use the default"; see getLogFile.
     */
    String logFile;

    String detectionCapability;

    String crashTime;

    /**
     * Last value in the parcel; both the writer and the reader end with it.
     */
    int crashMileage;

    /**
     * A primitive float, so it reads 0.0 when never set, unlike longitude and latitude, which can
     * be null.
     */
    float voltage; // 电瓶电压

    /**
     * Transient and not parceled, yet printed by toString.
     */
    transient String fullData;

    /**
     * Prints transient and unparceled fields too, so its output shows more than survives a parcel
     * round trip.
     */
    @Override
    public String toString() {
        return "DetectionContext{" +
                ", detectionConfig=" + detectionConfig +
                ", srsConfig=" + srsConfig +
                ", diagCmdList=" + diagCmdList +
                ", blueObdInfo=" + blueObdInfo +
                ", bluetoothDeviceBean=" + bluetoothDeviceBean +
                ", upgradeInfo=" + upgradeInfo +
                ", errorMsg=" + errorMsg +
                ", id=" + id +
                ", reportGuid='" + reportGuid + '\'' +
                ", linkedReportGuid='" + linkedReportGuid + '\'' +
                ", obdPN='" + obdPN + '\'' +
                ", obdMac='" + obdMac + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", brand='" + brand + '\'' +
                ", vin='" + vin + '\'' +
                ", inputVin='" + inputVin + '\'' +
                ", realVin='" + realVin + '\'' +
                ", vinData='" + vinData + '\'' +
                ", devtop='" + devtop + '\'' +
                ", srsPn='" + srsPn + '\'' +
                ", carType=" + carType +
                ", detectionProgress=" + detectionProgress +
                ", carNumber='" + carNumber + '\'' +
                ", location='" + location + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", caseID='" + caseID + '\'' +
                ", logFile='" + logFile + '\'' +
                ", counter=" + counter +
                ", detectionCapability='" + detectionCapability + '\'' +
                ", voltage=" + voltage +
                ", condition=" + condition +
                ", haveDiagCmd=" + haveDiagCmd +
                ", fullData='" + fullData + '\'' +
                ", isThird=" + isThird +
                ", detectionType=" + detectionType +
                ", hasACMResponse=" + hasACMResponse +
                ", offlineModuleVersion='" + offlineModuleVersion + '\'' +
                ", duration=" + duration +
                ", reportPdfHtml='" + reportPdfHtml + '\'' +
                ", edrReportPdfHtml='" + edrReportPdfHtml + '\'' +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel has no field names, so
     * moving or adding one read without the matching write shifts every later value.
     */
    protected DetectionContext(Parcel in) {
        reportGuid = in.readString();
        obdPN = in.readString();
        obdMac = in.readString();
        firmwareVersion = in.readString();
        appVersion = in.readString();
        brand = in.readString();
        vin = in.readString();
        inputVin = in.readString();
        realVin = in.readString();
        vinData = in.readString();
        devtop = in.readString();
        srsPn = in.readString();
        // CarType goes through Java serialization, so it must implement Serializable.
        carType = (CarType) in.readSerializable();
        // Uses DetectionProgress's class loader so the nested Parcelable can be rebuilt; it is
        // null when null was written.
        detectionProgress = in.readParcelable(DetectionProgress.class.getClassLoader());
        carNumber = in.readString();
        location = in.readString();
        // A leading byte marks presence: 0 means the Double was null and no double follows; any
        // other value means eight bytes of double follow.
        if (in.readByte() == 0) {
            longitude = null;
        } else {
            longitude = in.readDouble();
        }
        if (in.readByte() == 0) {
            latitude = null;
        } else {
            latitude = in.readDouble();
        }
        caseID = in.readString();
        logFile = in.readString();

        // Primitive block: counter, voltage, condition, isThird, detectionType, hasACMResponse, in
        // the same order as the writes.
        counter = in.readInt();
        voltage = in.readFloat();
        condition = in.readInt();
        isThird = in.readInt();
        detectionType = in.readInt();
        hasACMResponse = in.readInt();
        offlineModuleVersion = in.readString();

        // These four fields follow offlineModuleVersion in the write order, which is why they are
        // read at the end.
        linkedReportGuid = in.readString();
        detectionCapability = in.readString();
        crashTime = in.readString();
        crashMileage = in.readInt();
    }

    /**
     * Leaves every field at its initializer default: srsPn "", condition UNKNOWN, isThird
     * THIRD_CAR, detectionType LOSS_DETERMINATION.
     */
    public DetectionContext() {
    }

    /**
     * Keeps the adapter object and copies its pn into obdPN; a null argument leaves both unset.
     */
    public DetectionContext(BlueObdInfo blueObdInfo) {
        this.blueObdInfo = blueObdInfo;
        if (blueObdInfo != null) {
            this.obdPN = blueObdInfo.getPn();
        }
    }

    /**
     * Copies only the pn and the device MAC; neither argument object is kept, so getBlueObdInfo
     * and getBluetoothDeviceBean return null afterwards.
     */
    public DetectionContext(BlueObdInfo blueObdInfo, BluetoothDeviceBean bluetoothDeviceBean) {
        if (blueObdInfo != null) {
            this.obdPN = blueObdInfo.getPn();
        }

        if (bluetoothDeviceBean != null) {
            this.obdMac = bluetoothDeviceBean.getDeviceMac();
        }
    }

    /**
     * Appends to whatever list is current, including one given to setDiagCmdList; it does not
     * change haveDiagCmd.
     */
    public void addDiagCmd(DiagCmd diagCmd) {
        diagCmdList.add(diagCmd);
    }

    // falls back to "<reportGuid>.log" when no log file is set
    public String getLogFile() {
        // Example: reportGuid "R1" and no logFile give "R1.log"; if reportGuid is also null,
        // string concatenation gives "null.log".
        if (logFile == null) {
            return reportGuid + ".log";
        }
        return logFile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reportGuid);
        dest.writeString(obdPN);
        dest.writeString(obdMac);
        dest.writeString(firmwareVersion);
        dest.writeString(appVersion);
        dest.writeString(brand);
        dest.writeString(vin);
        dest.writeString(inputVin);
        dest.writeString(realVin);
        dest.writeString(vinData);
        dest.writeString(devtop);
        dest.writeString(srsPn);
        dest.writeSerializable(carType);
        dest.writeParcelable(detectionProgress, flags);
        dest.writeString(carNumber);
        dest.writeString(location);
        // Writes a presence byte (0 or 1) before the value so a null Double can be restored as
        // null rather than 0.0.
        if (longitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(longitude);
        }
        if (latitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(latitude);
        }
        dest.writeString(caseID);
        dest.writeString(logFile);
        dest.writeInt(counter);
        dest.writeFloat(voltage);
        dest.writeInt(condition);
        dest.writeInt(isThird);
        dest.writeInt(detectionType);
        dest.writeInt(hasACMResponse);
        dest.writeString(offlineModuleVersion);
        dest.writeString(linkedReportGuid);
        dest.writeString(detectionCapability);
        dest.writeString(crashTime);
        dest.writeInt(crashMileage);
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<DetectionContext> CREATOR = new Creator<DetectionContext>() {
        @Override
        public DetectionContext createFromParcel(Parcel in) {
            return new DetectionContext(in);
        }

        @Override
        public DetectionContext[] newArray(int size) {
            return new DetectionContext[size];
        }
    };

    public String getReportGuid() {
        return reportGuid;
    }

    public void setReportGuid(String reportGuid) {
        this.reportGuid = reportGuid;
    }

    public String getObdPN() {
        return obdPN;
    }

    public void setObdPN(String obdPN) {
        this.obdPN = obdPN;
    }

    public String getObdMac() {
        return obdMac;
    }

    public void setObdMac(String obdMac) {
        this.obdMac = obdMac;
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

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }


    public String getInputVin() {
        return inputVin;
    }

    public void setInputVin(String inputVin) {
        this.inputVin = inputVin;
    }

    public String getCrashTime() {
        return crashTime;
    }

    public void setCrashTime(String crashTime) {
        this.crashTime = crashTime;
    }

    public int getCrashMileage() {
        return crashMileage;
    }

    public void setCrashMileage(int crashMileage) {
        this.crashMileage = crashMileage;
    }

    public String getVinData() {
        return vinData;
    }

    public void setVinData(String vinData) {
        this.vinData = vinData;
    }


    public String getDevtop() {
        return devtop;
    }

    public void setDevtop(String devtop) {
        this.devtop = devtop;
    }


    public String getSrsPn() {
        return srsPn;
    }

    public void setSrsPn(String srsPn) {
        this.srsPn = srsPn;
    }

    public CarTypePwInfo getSrsConfig() {
        return srsConfig;
    }

    public void setSrsConfig(CarTypePwInfo srsConfig) {
        this.srsConfig = srsConfig;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<DiagCmd> getDiagCmdList() {
        return diagCmdList;
    }

    public void setDiagCmdList(List<DiagCmd> diagCmdList) {
        this.diagCmdList = diagCmdList;
    }

    public CarType getCarType() {
        return carType;
    }

    public void setCarType(CarType carType) {
        this.carType = carType;
    }

    public DetectionProgress getDetectionProgress() {
        return detectionProgress;
    }

    /**
     * Returns 0 when no progress object is attached, so callers need no null check; otherwise it
     * returns that object's progress percentage.
     */
    public int getProgress() {
        if (detectionProgress != null) {
            return detectionProgress.getProgress();
        } else {
            return 0;
        }
    }

    public void setDetectionProgress(DetectionProgress detectionProgress) {
        this.detectionProgress = detectionProgress;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getCaseID() {
        return caseID;
    }

    public void setCaseID(String caseID) {
        this.caseID = caseID;
    }

    public void setLogFile(String logFile) {
        this.logFile = logFile;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public BlueObdInfo getBlueObdInfo() {
        return blueObdInfo;
    }

    public void setBlueObdInfo(BlueObdInfo blueObdInfo) {
        this.blueObdInfo = blueObdInfo;
    }

    public BluetoothDeviceBean getBluetoothDeviceBean() {
        return bluetoothDeviceBean;
    }

    public void setBluetoothDeviceBean(BluetoothDeviceBean bluetoothDeviceBean) {
        this.bluetoothDeviceBean = bluetoothDeviceBean;
    }

    public boolean isHaveDiagCmd() {
        return haveDiagCmd;
    }

    public void setHaveDiagCmd(boolean haveDiagCmd) {
        this.haveDiagCmd = haveDiagCmd;
    }

    public float getVoltage() {
        return voltage;
    }

    public void setVoltage(float voltage) {
        this.voltage = voltage;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public String getFullData() {
        return fullData;
    }

    public void setFullData(String fullData) {
        this.fullData = fullData;
    }

    /**
     * Returns the live buffer; the setter swaps the whole buffer.
     */
    public StringBuffer getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(StringBuffer errorMsg) {
        this.errorMsg = errorMsg;
    }

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public void setUpgradeInfo(UpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

    public int getIsThird() {
        return isThird;
    }

    public void setIsThird(int isThird) {
        this.isThird = isThird;
    }

    public int getDetectionType() {
        return detectionType;
    }

    public void setDetectionType(int detectionType) {
        this.detectionType = detectionType;
    }

    public int getHasACMResponse() {
        return hasACMResponse;
    }

    public void setHasACMResponse(int hasACMResponse) {
        this.hasACMResponse = hasACMResponse;
    }

    public String getOfflineModuleVersion() {
        return offlineModuleVersion;
    }

    public void setOfflineModuleVersion(String offlineModuleVersion) {
        this.offlineModuleVersion = offlineModuleVersion;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getLinkedReportGuid() {
        return linkedReportGuid;
    }

    public void setLinkedReportGuid(String linkedReportGuid) {
        this.linkedReportGuid = linkedReportGuid;
    }

    public String getDetectionCapability() {
        return detectionCapability;
    }

    public void setDetectionCapability(String detectionCapability) {
        this.detectionCapability = detectionCapability;
    }

    public DetectionConfig getDetectionConfig() {
        return detectionConfig;
    }

    public void setDetectionConfig(DetectionConfig detectionConfig) {
        this.detectionConfig = detectionConfig;
    }

    public boolean isReadVinFailed() {
        return readVinFailed;
    }

    public void setReadVinFailed(boolean readVinFailed) {
        this.readVinFailed = readVinFailed;
    }

    public DetectionResult getDetectionResult() {
        return detectionResult;
    }

    public void setDetectionResult(DetectionResult detectionResult) {
        this.detectionResult = detectionResult;
    }

    /**
     * linkedFlag is neither parceled nor transient, so only Gson carries it.
     */
    public int getLinkedFlag() {
        return linkedFlag;
    }

    public void setLinkedFlag(int linkedFlag) {
        this.linkedFlag = linkedFlag;
    }

    int linkedFlag;
}
