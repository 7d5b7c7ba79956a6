/*
 * Holds a vehicle's specification fields as text and turns the annotated subset into an ordered
 * label/value list for display. Fields marked with CarTypeDetailAnno carry a display label and a
 * position; loadCarTypeDetailBean reads them by reflection, drops empty values, wraps each in a
 * CarTypeDetailBean and sorts by position. Unannotated fields such as standardName, vehicleColor
 * or roz never appear in that list and are reached through getters and toString. getDisplacement
 * is the one accessor that reshapes its value, cutting the stored number to one decimal place.
 */
package sdk.lib.module;

import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CarTypeDetail implements Serializable {
    /**
     * The annotated index fixes the display position; the 24 annotated fields use indexes 1 to 24,
     * each once, so the order is fully determined no matter where a field is declared.
     */
    @CarTypeDetailAnno(index = 1, name = "品牌名称")
    private String brandName;//品牌名称
    private String standardName;//厂型名称
    @CarTypeDetailAnno(index = 3, name = "车型名称")
    private String vehicleName;//车型名称
    private String vehicleId;
    private String vehicleAlias;//别名
    private String vehicleWeight;//车重，单位为千克
    @CarTypeDetailAnno(index = 22, name = "功率")
    private String power;//功率
    @CarTypeDetailAnno(index = 24, name = "排放标准")
    private String effluentStandard;
    private String vehicleColor;//车身颜色
    /**
     * Stored as text; the display list shows the raw code, e.g. "1", because nothing here maps
     * codes to words.
     */
    @CarTypeDetailAnno(index = 13, name = "驱动形式")
    private String drivenType;//驱动形式1前驱，2后驱，3全驱
    @CarTypeDetailAnno(index = 15, name = "座位数")
    private String seat;//座位数
    private String wheelbase;//轴距
    private String groupName;//车型组名称
    private String groupCode;//车型组代码
    @CarTypeDetailAnno(index = 19, name = "外形尺寸")
    private String vehicleSize;//外形尺寸（长x宽x高）
    @CarTypeDetailAnno(index = 10, name = "供油方式")
    private String supplyOil;//供油方式，电喷/化油器（默认电喷）
    @CarTypeDetailAnno(index = 21, name = "整备质量（千克）")
    private String fullWeight;//整备质量（千克）
    @CarTypeDetailAnno(index = 9, name = "变速箱类型")
    private String gearboxType;//变速箱类型
    @CarTypeDetailAnno(index = 20, name = "变速器档数")
    private String gearNum;//变速器档数
    @CarTypeDetailAnno(index = 14, name = "厂商指导价")
    private String listPrice;//厂商指导价（单位:万元）
    @CarTypeDetailAnno(index = 18, name = "上市年份")
    private String marketDate;//上市时间
    @CarTypeDetailAnno(index = 7, name = "出厂日期")
    private String uploadDate;//出厂日期
    private String stopDate;//停产日期（无数据或1970年1月1日则没有）
    @CarTypeDetailAnno(index = 4, name = "国产/进口")
    private String importFlag;//国产/进口（1-国产 2-进口 3-未知 0-其他）
    @CarTypeDetailAnno(index = 16, name = "车辆类型")
    private String vehIsSeri;//车辆类型
    @CarTypeDetailAnno(index = 6, name = "年款")
    private String yearPattern;
    /**
     * The display list reads this raw field, so it shows e.g. "1.58" while getDisplacement returns
     * "1.5".
     */
    @CarTypeDetailAnno(index = 5, name = "排量")
    private String displacement;
    @CarTypeDetailAnno(index = 2, name = "动力类型")
    private String powerType;
    private String familyName;
    private String newClassNameTwo;// 0 电动 1.燃油 2混动 13.增混 14.柴油
    @CarTypeDetailAnno(index = 12, name = "发动机型号")
    private String engineModel;
    @CarTypeDetailAnno(index = 11, name = "燃油喷射形式")
    private String fuelJetType;
    @CarTypeDetailAnno(index = 23, name = "车身结构")
    private String bodyType;
    private String hasConfig;// 0 无配置 1有配置
    private String companyName;//公司名称
    private String cms;
    private String remark;
    @CarTypeDetailAnno(index = 8, name = "新车购置价")
    private String purchasePrice;//新车购置价 （单位：万元）
    private String roz;//油品：0  92 # , 1  95#, 2    98#

    /**
     * Builds the display list for one object: each annotated field with non-empty text becomes a
     * CarTypeDetailBean holding its field name, label, value and index, and the result is sorted
     * by index. Example: with only brandName "A", powerType "B" and vehicleName "C" set, the list
     * is A (1), B (2), C (3), whatever order reflection returns. A null argument throws
     * NullPointerException at getClass; an object with every field empty yields an empty list.
     */
    public static List<CarTypeDetailBean> loadCarTypeDetailBean(CarTypeDetail carTypeDetail) {
        List<CarTypeDetailBean> details = new ArrayList<>();
        try {
            Class<? extends CarTypeDetail> klass = carTypeDetail.getClass();
            // getDeclaredFields returns the class's own fields, private ones included, in no
            // guaranteed order, which is why the list is sorted afterwards.
            Field[] declaredFields = klass.getDeclaredFields();
            for (Field declaredField : declaredFields) {
                // Unannotated fields return null here and are skipped.
                CarTypeDetailAnno annotation = declaredField.getAnnotation(CarTypeDetailAnno.class);
                if (annotation != null) {
                    String filedName = declaredField.getName();
                    String name = annotation.name();
                    int index = annotation.index();
                    // Reading a private field works here for this class's own fields because the
                    // call is made from inside CarTypeDetail; an IllegalAccessException would be
                    // caught below.
                    Object o = declaredField.get(carTypeDetail);
                    // Annotated fields must be String: any other type would throw
                    // ClassCastException here, and only IllegalAccessException is caught.
                    String value = (String) o;
                    // TextUtils.isEmpty is true for null and "", so unset fields are left out; a
                    // value of only spaces is kept.
                    if (!TextUtils.isEmpty(value)) {
                        details.add(new CarTypeDetailBean(filedName, name, value, index));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // On failure, the beans collected so far are still sorted and returned.
            e.printStackTrace();
        }
        // Collections.sort is stable, so beans with equal index would keep reflection order; the
        // current unique indexes leave no ties.
        Collections.sort(details, new Comparator<CarTypeDetailBean>() {
            @Override
            public int compare(CarTypeDetailBean bean1, CarTypeDetailBean bean2) {
                // Ascending by index through subtraction, e.g. 3 - 1 = 2 puts vehicleName after
                // brandName.
                return bean1.index - bean2.index;
            }
        });
        return details;
    }

    /**
     * Cuts the stored text to one decimal place by flooring, not rounding: "1.58" becomes 15.8,
     * then 15.0, then "1.5", and "1.99" gives "1.9". Text Float cannot parse, such as "1.5T",
     * comes back unchanged through the catch; null or empty gives "" rather than null.
     */
    public String getDisplacement() {
        if (displacement != null && !displacement.isEmpty()) {
            try {
                Float f1 = Float.valueOf(displacement);
                f1 = f1 * 10;
                double num = Math.floor(f1);
                num = num / 10;
                // Double.toString always keeps at least one decimal, so "2" comes back as "2.0".
                return Double.valueOf(num).toString();
            } catch (Exception e) {
                return displacement;
            }
        } else {
            return "";
        }
    }

    public String getBodyType() {
        return bodyType;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public String getVehicleWeight() {
        return vehicleWeight;
    }

    public void setVehicleWeight(String vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getFuelJetType() {
        return fuelJetType;
    }

    public void setFuelJetType(String fuelJetType) {
        this.fuelJetType = fuelJetType;
    }

    public String getYearPattern() {
        return yearPattern;
    }

    public void setYearPattern(String yearPattern) {
        this.yearPattern = yearPattern;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCms() {
        return cms;
    }

    public void setCms(String cms) {
        this.cms = cms;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getHasConfig() {
        return hasConfig;
    }

    public void setHasConfig(String hasConfig) {
        this.hasConfig = hasConfig;
    }

    public String getDrivenType() {
        return drivenType;
    }

    public void setDrivenType(String drivenType) {
        this.drivenType = drivenType;
    }

    public String getImportFlag() {
        return importFlag;
    }

    public void setImportFlag(String importFlag) {
        this.importFlag = importFlag;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getNewClassNameTwo() {
        return newClassNameTwo;
    }

    public void setNewClassNameTwo(String newClassNameTwo) {
        this.newClassNameTwo = newClassNameTwo;
    }

    /**
     * Stores the raw text; formatting happens only on read in getDisplacement.
     */
    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getMarketDate() {
        return marketDate;
    }

    public void setMarketDate(String marketDate) {
        this.marketDate = marketDate;
    }

    public String getVehicleSize() {
        return vehicleSize;
    }

    public void setVehicleSize(String vehicleSize) {
        this.vehicleSize = vehicleSize;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getRoz() {
        return roz;
    }

    public void setRoz(String roz) {
        this.roz = roz;
    }

    public String getVehicleAlias() {
        return vehicleAlias;
    }

    public void setVehicleAlias(String vehicleAlias) {
        this.vehicleAlias = vehicleAlias;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public String getEngineModel() {
        return engineModel;
    }

    public void setEngineModel(String engineModel) {
        this.engineModel = engineModel;
    }

    public String getEffluentStandard() {
        return effluentStandard;
    }

    public void setEffluentStandard(String effluentStandard) {
        this.effluentStandard = effluentStandard;
    }

    public String getStandardname2() {
        return standardname2;
    }

    public void setStandardname2(String standardname2) {
        this.standardname2 = standardname2;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getGearNum() {
        return gearNum;
    }

    public void setGearNum(String gearNum) {
        this.gearNum = gearNum;
    }

    public String getCfgLevel() {
        return cfgLevel;
    }

    public void setCfgLevel(String cfgLevel) {
        this.cfgLevel = cfgLevel;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getWheelbase() {
        return wheelbase;
    }

    public void setWheelbase(String wheelbase) {
        this.wheelbase = wheelbase;
    }

    /**
     * Declared after the methods but still found by reflection; index 17 places it between
     * vehIsSeri (16) and marketDate (18) in the display list.
     */
    @CarTypeDetailAnno(index = 17, name = "配置等级")
    private String cfgLevel;

    private String standardname2;

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getGearboxType() {
        return gearboxType;
    }

    public void setGearboxType(String gearboxType) {
        this.gearboxType = gearboxType;
    }

    public String getFullWeight() {
        return fullWeight;
    }

    public void setFullWeight(String fullWeight) {
        this.fullWeight = fullWeight;
    }

    public String getVehIsSeri() {
        return vehIsSeri;
    }

    public void setVehIsSeri(String vehIsSeri) {
        this.vehIsSeri = vehIsSeri;
    }

    public String getListPrice() {
        return listPrice;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    public String getStopDate() {
        return stopDate;
    }

    public void setStopDate(String stopDate) {
        this.stopDate = stopDate;
    }

    public String getPowerType() {
        return powerType;
    }

    public void setPowerType(String powerType) {
        this.powerType = powerType;
    }

    public String getSupplyOil() {
        return supplyOil;
    }

    public void setSupplyOil(String supplyOil) {
        this.supplyOil = supplyOil;
    }

    @Override
    public String toString() {
        // Prints all 41 fields, annotated or not, with raw values, so displacement appears
        // unformatted.
        return "CarTypeDetail{" +
                "bodyType='" + bodyType + '\'' +
                ", vehicleWeight='" + vehicleWeight + '\'' +
                ", vehicleName='" + vehicleName + '\'' +
                ", fuelJetType='" + fuelJetType + '\'' +
                ", supplyOil='" + supplyOil + '\'' +
                ", yearPattern='" + yearPattern + '\'' +
                ", companyName='" + companyName + '\'' +
                ", cms='" + cms + '\'' +
                ", remark='" + remark + '\'' +
                ", purchasePrice='" + purchasePrice + '\'' +
                ", hasConfig='" + hasConfig + '\'' +
                ", drivenType='" + drivenType + '\'' +
                ", importFlag='" + importFlag + '\'' +
                ", familyName='" + familyName + '\'' +
                ", newClassNameTwo='" + newClassNameTwo + '\'' +
                ", displacement='" + displacement + '\'' +
                ", marketDate='" + marketDate + '\'' +
                ", vehicleSize='" + vehicleSize + '\'' +
                ", vehicleId='" + vehicleId + '\'' +
                ", power='" + power + '\'' +
                ", roz='" + roz + '\'' +
                ", vehicleAlias='" + vehicleAlias + '\'' +
                ", groupCode='" + groupCode + '\'' +
                ", vehicleColor='" + vehicleColor + '\'' +
                ", brandName='" + brandName + '\'' +
                ", standardName='" + standardName + '\'' +
                ", engineModel='" + engineModel + '\'' +
                ", effluentStandard='" + effluentStandard + '\'' +
                ", standardname2='" + standardname2 + '\'' +
                ", seat='" + seat + '\'' +
                ", gearNum='" + gearNum + '\'' +
                ", cfgLevel='" + cfgLevel + '\'' +
                ", groupName='" + groupName + '\'' +
                ", wheelbase='" + wheelbase + '\'' +
                ", uploadDate='" + uploadDate + '\'' +
                ", gearboxType='" + gearboxType + '\'' +
                ", fullWeight='" + fullWeight + '\'' +
                ", vehIsSeri='" + vehIsSeri + '\'' +
                ", listPrice='" + listPrice + '\'' +
                ", stopDate='" + stopDate + '\'' +
                ", powerType='" + powerType + '\'' +
                '}';
    }

    /**
     * One row of the display list: filedName is the Java field name, name the annotation label,
     * value the non-empty text and index the sort key. The fields are public and mutable, and
     * changing index after loading does not re-sort the list.
     */
    public static class CarTypeDetailBean {
        public String filedName;
        public String name;
        public String value;
        public int index;

        public CarTypeDetailBean(String filedName, String name, String value, int index) {
            this.filedName = filedName;
            this.name = name;
            this.value = value;
            this.index = index;
        }
    }
}
