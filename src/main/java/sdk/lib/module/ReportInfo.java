/*
 * Holds one report record as a mutable bean that can be passed between Android components as a
 * Parcelable. The raw report payload is kept as a JSON string in data. getReportData turns it into
 * a ReportData object on first demand and caches it until setData replaces the string.
 * hasStaticData, hasDynamicData and hasDiagData all read through that cached object. writeToParcel
 * and the Parcel constructor must write and read the same fields in the same order, and linked
 * reports are nested ReportInfo objects carried inside the same parcel.
 */
package sdk.lib.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.lib.utils.Logger;

public class ReportInfo implements Parcelable {
    /**
     * Log tag used when parsing data into reportData fails.
     */
    private static final String TAG = "ReportInfo";
    private int id;
    private String reportGuid;
    private String carTypeID;
    private String detectUserName;
    private String idCard;
    private String phone;
    private String carNumber;
    private String description;
    private String userID;
    /**
     * Starts at 1 rather than 0 on a freshly built object, but the Parcel constructor overwrites
     * it with whatever was written.
     */
    private int status = 1;
    private String reportHtml;
    private String reportPdfHtml;
    private String edrReportPdfHtml;
    private String reportExtraUrl;
    private String reportTime;
    private boolean isChecked;
    /**
     * capability, carVin, inputVin, longitude, latitude and location start as empty strings, so
     * their getters return "" instead of null until a setter or a parcel supplies another value,
     * which may itself be null.
     */
    private String capability = "";
    /**
     * JSON source text for reportData; it should only be changed through setData so that the
     * parsed cache is reset with it.
     */
    private String data;
    private String brand;
    private String vehicleName;
    private String carVin = "";
    private String inputVin = "";
    private String obdPN;
    private String dtcEraseTime;
    private String reportEndTime;
    private String createTime;
    private String updateTime;
    private int reportProgress = 0;
    private String longitude = "";
    private String latitude = "";
    private String location = "";
    private int reportElapse = 0;
    private String conclusion;
    /**
     * isThird, detectionType, condition and voltage are package-private, so other classes in
     * sdk.lib.module can read and write them without the getters.
     */
    int isThird = 1;
    int detectionType = 0;
    int condition = 0;
    float voltage;
    /**
     * Parsed cache of data. It is null when nothing has been parsed yet, when data is null or
     * empty, or when parsing failed. It is not written to the parcel, so a receiver rebuilds it
     * from data.
     */
    private ReportData reportData = null;
    private CarTypeDetail vin;
    private List<EventData> eventData;
    private String reportTrace;
    private String reportType;
    private String detectionCapability;
    private int linkedFlag;
    private int paid;

    /**
     * Returns true only when the parsed report exists and its static section is non-null and
     * non-empty. The call may trigger the first parse. Example: with data null, getReportData
     * returns null and this returns false.
     */
    public boolean hasStaticData() {
        ReportData data = getReportData();
        return data!=null && data.getStaticInfo()!=null && !data.getStaticInfo().isEmpty();
    }

    /**
     * Same test as hasStaticData, applied to the dynamic section of the parsed report.
     */
    public boolean hasDynamicData() {
        ReportData data = getReportData();
        return data!=null && data.getDynamicInfo()!=null && !data.getDynamicInfo().isEmpty();
    }

    /**
     * Same test as hasStaticData, applied to the DTC section of the parsed report.
     */
    public boolean hasDiagData() {
        ReportData data = getReportData();
        return data!=null && data.getDtcInfo()!=null && !data.getDtcInfo().isEmpty();
    }

    /**
     * Nested reports. They are parcelled element by element through this class's own writeToParcel
     * and Parcel constructor.
     */
    private ReportInfo[] linkedReport;

    /**
     * Lazily parses data with Gson the first time it is called and returns the cached object on
     * later calls. It returns null while data is null or empty or while parsing fails, and in that
     * case every later call tries again.
     */
    public ReportData getReportData() {
        if (reportData == null) {
            // Locks the same monitor as the synchronized setData, so a parse and a reset of the
            // cache cannot interleave.
            synchronized (ReportInfo.this) {
                // The null test is repeated under the lock because another thread may have filled
                // the cache between the first check and acquiring the lock.
                if (reportData == null && data != null && !data.isEmpty()) {
                    try {
                        // Gson maps JSON keys onto ReportData fields by name.
                        reportData = new Gson().fromJson(data, ReportData.class);
                    } catch (Exception e) {
                        // A malformed payload is logged and swallowed, which leaves reportData
                        // null instead of throwing to the caller.
                        Logger.error(TAG, "get report data throw exception: " + e.toString());
                    }
                }
            }
        }
        return reportData;
    }

    /**
     * Replacing the JSON drops the cached object, so the next getReportData parses the new text.
     */
    public synchronized void setData(String data) {
        this.data = data;
        reportData = null;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReportGuid() {
        return reportGuid;
    }

    public void setReportGuid(String reportGuid) {
        this.reportGuid = reportGuid;
    }

    public String getCarTypeID() {
        return carTypeID;
    }

    public void setCarTypeID(String carTypeID) {
        this.carTypeID = carTypeID;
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

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReportHtml() {
        return reportHtml;
    }

    public void setReportHtml(String reportHtml) {
        this.reportHtml = reportHtml;
    }

    public String getEdrReportPdfHtml() {
        return edrReportPdfHtml;
    }

    public void setEdrReportPdfHtml(String edrReportPdfHtml) {
        this.edrReportPdfHtml = edrReportPdfHtml;
    }

    public String getReportExtraUrl() {
        return reportExtraUrl;
    }

    public void setReportExtraUrl(String reportExtraUrl) {
        this.reportExtraUrl = reportExtraUrl;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCapability() {
        return capability;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    /**
     * Returns the raw JSON. It can differ from getReportData's result after setReportData has been
     * called.
     */
    public String getData() {
        return data;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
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

    public String getObdPN() {
        return obdPN;
    }

    public void setObdPN(String obdPN) {
        this.obdPN = obdPN;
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

    public int getReportProgress() {
        return reportProgress;
    }

    public void setReportProgress(int reportProgress) {
        this.reportProgress = reportProgress;
    }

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

    public int getReportElapse() {
        return reportElapse;
    }

    public void setReportElapse(int reportElapse) {
        this.reportElapse = reportElapse;
    }

    /**
     * Sets the cache directly without touching data. A later setData discards this object, and
     * passing null makes the next getReportData reparse data.
     */
    public void setReportData(ReportData reportData) {
        this.reportData = reportData;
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

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public float getVoltage() {
        return voltage;
    }

    public void setVoltage(float voltage) {
        this.voltage = voltage;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public CarTypeDetail getVin() {
        return vin;
    }

    public void setVin(CarTypeDetail vin) {
        this.vin = vin;
    }

    public String getReportPdfHtml() {
        return reportPdfHtml;
    }

    public void setReportPdfHtml(String pdfReportUrl) {
        this.reportPdfHtml = pdfReportUrl;
    }

    public List<EventData> getEventData() {
        return eventData;
    }

    public void setEventData(List<EventData> eventData) {
        this.eventData = eventData;
    }

    /**
     * Builds an EventData from one JSON object. Every key except isEvent is optional and falls
     * back to a default. Returns null if any read throws JSONException.
     */
    private EventData convert2EventData(JSONObject new_data) {
        EventData event = new EventData();
        try {
            // isEvent is read without a has check, so a missing or non-boolean value throws and
            // the whole conversion returns null.
            event.setEvent(new_data.getBoolean("isEvent"));
            event.setComplete(new_data.has("complete") ? new_data.getString("complete") : null);
            event.setIgnoreCycle(new_data.has("ignoreCycle") ? new_data.getString("ignoreCycle") : null);
            // A missing TRG becomes an empty string, while the other missing string keys become
            // null.
            event.setTRG(new_data.has("TRG") ? new_data.getString("TRG") : "");
            event.setMileage(new_data.has("mileage") ? new_data.getString("mileage"): null);
            event.setTime(new_data.has("time") ? new_data.getString("time") : null);
            event.setEventType(new_data.has("eventType") ? new_data.getString("eventType") : null);
            // getInt throws when the value is not numeric, for example "x", which aborts the whole
            // conversion rather than defaulting to 0.
            event.setEventTypeCode(new_data.has("eventTypeCode") ? new_data.getInt("eventTypeCode") : 0);
            event.setEventInterval(new_data.has("eventInterval") ? new_data.getString("eventInterval") : null);
            event.setLocked(new_data.has("locked") ? new_data.getString("locked") : null);
            event.setCollisionSpeed(new_data.has("collisionSpeed") ? new_data.getString("collisionSpeed") : null);
            event.setDeployment(new_data.has("deployment") ? new_data.getString("deployment") : null);
            event.setSpeedRange(new_data.has("speedRange") ? new_data.getString("speedRange") : null);
            event.setAcceleratorRange(new_data.has("acceleratorRange") ? new_data.getString("acceleratorRange") : null);
            event.setSteelingInputRange(new_data.has("steelingInputRange") ? new_data.getString("steelingInputRange") : null);
            event.setServiceBreak(new_data.has("serviceBreak") ? new_data.getString("serviceBreak") : null);
            event.setEventName(new_data.has("eventName") ? new_data.getString("eventName") : null);
            // A missing eventNumber becomes Integer.MAX_VALUE rather than 0, so absence stays
            // distinct from an explicit 0.
            event.setEventNumber(new_data.has("eventNumber") ? new_data.getInt("eventNumber") : Integer.MAX_VALUE);
            event.setLastEvent(new_data.has("lastEvent") ? new_data.getString("lastEvent") : null);
            return event;
        } catch (JSONException e) {
            // The stack trace is printed and control falls through to return null, so callers must
            // handle a null result.
            e.printStackTrace();
        }
        return null;
    }

    public String getReportTrace() {
        return reportTrace;
    }

    public void setReportTrace(String reportTrace) {
        this.reportTrace = reportTrace;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public ReportInfo[] getLinkedReport() {
        return linkedReport;
    }

    public void setLinkedReport(ReportInfo[] linkedReport) {
        this.linkedReport = linkedReport;
    }

    public String getDetectionCapability() {
        return detectionCapability;
    }

    public void setDetectionCapability(String detectionCapability) {
        this.detectionCapability = detectionCapability;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public int getLinkedFlag() {
        return linkedFlag;
    }

    public void setLinkedFlag(int linkedFlag) {
        this.linkedFlag = linkedFlag;
    }

    @Override
    public String toString() {
        // Reads reportData straight from the field rather than through getReportData, so an
        // unparsed cache prints as null even when data holds JSON.
        return "ReportInfo{" +
                "id=" + id +
                ", reportGuid='" + reportGuid + '\'' +
                ", carTypeID='" + carTypeID + '\'' +
                ", detectUserName='" + detectUserName + '\'' +
                ", idCard='" + idCard + '\'' +
                ", phone='" + phone + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", description='" + description + '\'' +
                ", userID='" + userID + '\'' +
                ", status=" + status +
                ", reportHtml='" + reportHtml + '\'' +
                ", reportPdfHtml='" + reportPdfHtml + '\'' +
                ", edrReportPdfHtml='" + edrReportPdfHtml + '\'' +
                ", reportExtraUrl='" + reportExtraUrl + '\'' +
                ", reportTime='" + reportTime + '\'' +
                ", isChecked=" + isChecked +
                ", capability='" + capability + '\'' +
                ", data='" + data + '\'' +
                ", brand='" + brand + '\'' +
                ", vehicleName='" + vehicleName + '\'' +
                ", carVin='" + carVin + '\'' +
                ", inputVin='" + inputVin + '\'' +
                ", obdPN='" + obdPN + '\'' +
                ", dtcEraseTime='" + dtcEraseTime + '\'' +
                ", reportEndTime='" + reportEndTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", reportProgress=" + reportProgress +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", location='" + location + '\'' +
                ", reportElapse=" + reportElapse +
                ", isThird=" + isThird +
                ", detectionType=" + detectionType +
                ", condition=" + condition +
                ", voltage=" + voltage +
                ", conclusion='" + conclusion + '\'' +
                ", reportData=" + reportData +
                ", vin=" + vin +
                ", eventData=" + eventData +
                ", reportTrace='" + reportTrace + '\'' +
                ", reportType='" + reportType + '\'' +
                ", detectionCapability='" + detectionCapability + '\'' +
                ", linkedReport=" + Arrays.toString(linkedReport) +
                ", paid=" + paid +
                ", linkedFlag=" + linkedFlag +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the exact read order of the Parcel constructor, so any added,
        // removed or moved field must change in both places.
        dest.writeInt(this.id);
        dest.writeString(this.reportGuid);
        dest.writeString(this.carTypeID);
        dest.writeString(this.detectUserName);
        dest.writeString(this.idCard);
        dest.writeString(this.phone);
        dest.writeString(this.carNumber);
        dest.writeString(this.description);
        dest.writeString(this.userID);
        dest.writeInt(this.status);
        dest.writeString(this.reportHtml);
        dest.writeString(this.reportPdfHtml);
        dest.writeString(this.edrReportPdfHtml);
        dest.writeString(this.reportExtraUrl);
        dest.writeString(this.reportTime);
        // Parcel has no boolean write here, so the flag goes out as byte 1 or 0 and is read back
        // as nonzero.
        dest.writeByte((byte) (this.isChecked ? 1 : 0));
        dest.writeString(this.capability);
        // The JSON text travels, but the parsed reportData does not.
        dest.writeString(this.data);
        dest.writeString(this.brand);
        dest.writeString(this.vehicleName);
        dest.writeString(this.carVin);
        dest.writeString(this.inputVin);
        dest.writeString(this.obdPN);
        dest.writeString(this.dtcEraseTime);
        dest.writeString(this.reportEndTime);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeInt(this.reportProgress);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.location);
        dest.writeInt(this.reportElapse);
        dest.writeInt(this.isThird);
        dest.writeInt(this.detectionType);
        dest.writeInt(this.condition);
        dest.writeFloat(this.voltage);
        dest.writeString(this.conclusion);
        // Written with Java serialization, so CarTypeDetail must be Serializable for this call to
        // compile.
        dest.writeSerializable(this.vin);
        // Each element is written with its class name followed by its own writeToParcel output, so
        // nested reports recurse through this method.
        dest.writeParcelableArray(this.linkedReport, flags);
        dest.writeString(this.detectionCapability);
        // The parcel ends here. eventData, reportTrace, reportType and paid are not written, so a
        // copy read back holds null or 0 for them.
        dest.writeInt(this.linkedFlag);
    }

    /**
     * Rebuilds an instance by reading fields in the order writeToParcel wrote them. Field
     * initialisers run first and are then overwritten.
     */
    protected ReportInfo(Parcel in) {
        this.id = in.readInt();
        this.reportGuid = in.readString();
        this.carTypeID = in.readString();
        this.detectUserName = in.readString();
        this.idCard = in.readString();
        this.phone = in.readString();
        this.carNumber = in.readString();
        this.description = in.readString();
        this.userID = in.readString();
        this.status = in.readInt();
        this.reportHtml = in.readString();
        this.reportPdfHtml = in.readString();
        this.edrReportPdfHtml = in.readString();
        this.reportExtraUrl = in.readString();
        this.reportTime = in.readString();
        this.isChecked = in.readByte() != 0;
        this.capability = in.readString();
        this.data = in.readString();
        this.brand = in.readString();
        this.vehicleName = in.readString();
        this.carVin = in.readString();
        this.inputVin = in.readString();
        this.obdPN = in.readString();
        this.dtcEraseTime = in.readString();
        this.reportEndTime = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.reportProgress = in.readInt();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.location = in.readString();
        this.reportElapse = in.readInt();
        this.isThird = in.readInt();
        this.detectionType = in.readInt();
        this.condition = in.readInt();
        this.voltage = in.readFloat();
        this.conclusion = in.readString();
        this.vin = (CarTypeDetail) in.readSerializable();
        // The ReportInfo class loader lets Parcel resolve the class names written for the nested
        // elements.
        Parcelable[] linked = in.readParcelableArray(ReportInfo.class.getClassLoader());
        // readParcelableArray returns a Parcelable[] whose runtime type is not ReportInfo[], so a
        // plain cast would throw ClassCastException. Arrays.copyOf builds a correctly typed array
        // instead and keeps null as null.
        this.linkedReport = linked == null ? null : Arrays.copyOf(linked, linked.length, ReportInfo[].class);
        this.detectionCapability = in.readString();
        this.linkedFlag = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<ReportInfo> CREATOR = new Creator<ReportInfo>() {
        @Override
        public ReportInfo createFromParcel(Parcel source) {
            return new ReportInfo(source);
        }

        @Override
        public ReportInfo[] newArray(int size) {
            return new ReportInfo[size];
        }
    };
}
