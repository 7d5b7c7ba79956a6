/*
 * Describes one vehicle model for diagnosis: brand and model names, VIN values, diagnosis IDs, the
 * CarTable selection tree, a CarTypeDetail of specifications and several service flags. The
 * support checks OR explicit boolean flags with the IDs, so either source can switch a service on.
 * It is Serializable, and its carTable and detail members are serializable types too, so the whole
 * object can go through Java serialization as long as the list implementation is itself
 * serializable.
 */
package sdk.lib.module;

import java.io.Serializable;
import java.util.List;

//车型信息
public class CarType implements Serializable {
    /**
     * id, devtop and capability start as null, while the other text fields start as empty strings.
     */
    private String id; //车型ID
    private String brand = ""; //所属品牌
    private String brandAlias = ""; //品牌别名
    private String model = ""; //车系名称
    private String vehicleName = ""; //车型名称
    private String marketTime = ""; //上市年份
    private String subtype = "";
    private String obdID = "";  //OBD诊断功能码
    private String SRSID = "";//安全气囊诊断功能码
    /**
     * An int, so 0 rather than null means no ID; isSupportDiag relies on that.
     */
    private int DiagID = 0;  //专业诊断专用ID
    private String vin = "";
    private String inputVin = ""; //接口返回的INPUTVIN
    private String vinData = ""; //接口返回的VIN
    private List<CarTable> carTable; //经典诊断列表
    private String devtop;   // true或false
    private CarTypeDetail detail;//车型的详细参数
    private int diagMax;
    /**
     * Public field read by isSupportDiagFilter, where only exactly 1 counts; any other value, such
     * as 2, counts as unsupported.
     */
    public int supportDiagFilter = 0;// 是否支持协议过滤 0不支持 1支持
    private String capability; //车辆诊断模块所支持的服务类型
    private int chinaUDR = 0;//	在部分中国品牌车型上执行：立即关闭TBOX升级功能的标志
    private int offlineWait = 0;//	表示离线诊断等待时间，单位秒。
    /**
     * Explicit switches OR-ed with DiagID and SRSID in the support checks; setting them false
     * cannot override a nonzero DiagID or a usable SRSID.
     */
    boolean supportDiag = false;
    boolean supportSRS = false;

    public void setSupportDiag(boolean supportDiag) {
        this.supportDiag = supportDiag;
    }

    public void setSupportSRS(boolean supportSRS) {
        this.supportSRS = supportSRS;
    }

    public boolean isSupportDiag() {
        // Example: supportDiag false with DiagID 0 gives false; DiagID 5 or -1 gives true whatever
        // the flag says.
        return supportDiag || DiagID != 0;
    }

    public boolean isSupportSRS() {
        // The flag is checked first; otherwise SRSID must be non-null, non-empty and not the text
        // "null" in any letter case, so "NULL" gives false and "0" gives true.
        if (supportSRS) {
            return true;
        }
        return !(SRSID == null || SRSID.isEmpty() || SRSID.equalsIgnoreCase("null"));
    }

    public boolean hasCarTable() {
        // Null and empty lists both count as no table.
        return carTable != null && !carTable.isEmpty();
    }

    public boolean isSupportDiagFilter() {
        return supportDiagFilter == 1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandAlias() {
        return brandAlias;
    }

    public void setBrandAlias(String brandAlias) {
        this.brandAlias = brandAlias;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getMarketTime() {
        return marketTime;
    }

    public void setMarketTime(String marketTime) {
        this.marketTime = marketTime;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getObdID() {
        return obdID;
    }

    public void setObdID(String obdID) {
        this.obdID = obdID;
    }

    public String getSRSID() {
        return SRSID;
    }

    public void setSRSID(String SRSID) {
        this.SRSID = SRSID;
    }

    public int getDiagID() {
        return DiagID;
    }

    public void setDiagID(int diagID) {
        DiagID = diagID;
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

    public List<CarTable> getCarTable() {
        return carTable;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through hasCarTable and
     * getCarTable.
     */
    public void setCarTable(List<CarTable> carTable) {
        this.carTable = carTable;
    }

    public String getDevtop() {
        return devtop;
    }

    public void setDevtop(String devtop) {
        this.devtop = devtop;
    }

    public CarTypeDetail getDetail() {
        return detail;
    }

    public void setDetail(CarTypeDetail detail) {
        this.detail = detail;
    }

    public String getVinData() {
        return vinData;
    }

    public void setVinData(String vinData) {
        this.vinData = vinData;
    }

    public int getDiagMax() {
        return diagMax;
    }

    public void setDiagMax(int diagMax) {
        this.diagMax = diagMax;
    }

    public String getCapability() {
        return capability;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    public int getChinaUDR() {
        return chinaUDR;
    }

    public void setChinaUDR(int chinaUDR) {
        this.chinaUDR = chinaUDR;
    }

    public int getOfflineWait() {
        return offlineWait;
    }

    public void setOfflineWait(int offlineWait) {
        this.offlineWait = offlineWait;
    }

    @Override
    public String toString() {
        // Nested carTable and detail print through their own toString methods.
        return "CarType{" +
                "id='" + id + '\'' +
                ", brand='" + brand + '\'' +
                ", brandAlias='" + brandAlias + '\'' +
                ", model='" + model + '\'' +
                ", vehicleName='" + vehicleName + '\'' +
                ", marketTime='" + marketTime + '\'' +
                ", subtype='" + subtype + '\'' +
                ", obdID='" + obdID + '\'' +
                ", SRSID='" + SRSID + '\'' +
                ", DiagID=" + DiagID +
                ", vin='" + vin + '\'' +
                ", inputVin='" + inputVin + '\'' +
                ", carTable=" + carTable +
                ", devtop='" + devtop + '\'' +
                ", detail=" + detail +
                ", vinData='" + vinData + '\'' +
                ", diagMax=" + diagMax +
                ", supportDiagFilter=" + supportDiagFilter +
                ", capability='" + capability + '\'' +
                '}';
    }
}
