/*
 * Carries eleven per-car-type values between Android components by implementing Parcelable: seven
 * strings, three ints and one string list. The CREATOR rebuilds an instance through the Parcel
 * constructor, which must read the values in exactly the order writeToParcel writes them. Plain
 * getters and setters give mutable access. equals and hashCode use only nine of the values, while
 * toString prints all eleven.
 */
package sdk.lib.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public class  CarTypePwInfo implements Parcelable {
    private String carTypeId;
    private String brand;
    private String PN;
    private String pw1;
    private String pw2;
    private int EDR;
    private int supplier;
    private String address;
    private List<String> pid;
    private String cmd;
    /**
     * Has no access modifier, so other classes in sdk.lib.module can reach it directly; it is
     * parcelled and printed but left out of equals and hashCode.
     */
    int mode;

    /**
     * Reads the values in the same sequence writeToParcel writes them. A Parcel holds no field
     * names, so reordering or adding a field on only one side shifts every later read onto the
     * wrong value.
     */
    protected CarTypePwInfo(Parcel in) {
        carTypeId = in.readString();
        brand = in.readString();
        PN = in.readString();
        pw1 = in.readString();
        pw2 = in.readString();
        EDR = in.readInt();
        supplier = in.readInt();
        address = in.readString();
        pid = in.createStringArrayList();
        cmd = in.readString();
        mode = in.readInt();
    }

    /**
     * Used by the Android framework to recreate single instances and typed arrays when
     * CarTypePwInfo objects are unparcelled.
     */
    public static final Creator<CarTypePwInfo> CREATOR = new Creator<CarTypePwInfo>() {
        @Override
        public CarTypePwInfo createFromParcel(Parcel in) {
            return new CarTypePwInfo(in);
        }

        @Override
        public CarTypePwInfo[] newArray(int size) {
            return new CarTypePwInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carTypeId);
        dest.writeString(brand);
        dest.writeString(PN);
        dest.writeString(pw1);
        dest.writeString(pw2);
        dest.writeInt(EDR);
        dest.writeInt(supplier);
        dest.writeString(address);
        // Pairs with createStringArrayList in the constructor; a null pid list is written as a
        // null marker and read back as null.
        dest.writeStringList(pid);
        dest.writeString(cmd);
        dest.writeInt(mode);
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    public String getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getPN() {
        return PN;
    }

    public void setPN(String PN) {
        this.PN = PN;
    }

    public String getPw1() {
        return pw1;
    }

    public void setPw1(String pw1) {
        this.pw1 = pw1;
    }

    public String getPw2() {
        return pw2;
    }

    public void setPw2(String pw2) {
        this.pw2 = pw2;
    }

    public int getEDR() {
        return EDR;
    }

    public void setEDR(int EDR) {
        this.EDR = EDR;
    }

    public int getSupplier() {
        return supplier;
    }

    public void setSupplier(int supplier) {
        this.supplier = supplier;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getPid() {
        return pid;
    }

    public void setPid(List<String> pid) {
        this.pid = pid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CarTypePwInfo that = (CarTypePwInfo) o;
        // Compares nine fields. cmd and mode are not compared, so two objects differing only in
        // those are equal, consistent with hashCode also skipping them.
        return EDR == that.EDR && supplier == that.supplier && Objects.equals(carTypeId, that.carTypeId) && Objects.equals(brand, that.brand) && Objects.equals(PN, that.PN) && Objects.equals(pw1, that.pw1) && Objects.equals(pw2, that.pw2) && Objects.equals(address, that.address) && Objects.equals(pid, that.pid);
    }

    @Override
    public int hashCode() {
        // Combines the same nine fields as equals in a multiply-by-31 chain, with a null string or
        // list counting as 0. Example: every string and pid null, EDR 2, supplier 3: the result
        // stays 0 through pw2, becomes 2, then 31*2+3 = 65, then 2015 after address and 62465
        // after pid.
        int result = carTypeId != null ? carTypeId.hashCode() : 0;
        result = 31 * result + (brand != null ? brand.hashCode() : 0);
        result = 31 * result + (PN != null ? PN.hashCode() : 0);
        result = 31 * result + (pw1 != null ? pw1.hashCode() : 0);
        result = 31 * result + (pw2 != null ? pw2.hashCode() : 0);
        result = 31 * result + EDR;
        result = 31 * result + supplier;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (pid != null ? pid.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Unlike equals, includes cmd and mode.
        return "CarTypePwInfo{" +
                "carTypeId='" + carTypeId + '\'' +
                ", brand='" + brand + '\'' +
                ", PN='" + PN + '\'' +
                ", pw1='" + pw1 + '\'' +
                ", pw2='" + pw2 + '\'' +
                ", EDR=" + EDR +
                ", supplier=" + supplier +
                ", address='" + address + '\'' +
                ", pid=" + pid +
                ", cmd='" + cmd + '\'' +
                ", mode=" + mode +
                '}';
    }
}
