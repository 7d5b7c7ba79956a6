/*
 * Parcelable description of a diagnostic command: brand, vin, index and max position, result,
 * name, a list of command strings, an erase command, a sequence number and a pub command. The
 * fields are public, so direct assignment skips the setters. The Parcel constructor and
 * writeToParcel use the same field order. toString flattens the command list with getCmd.
 */
package sdk.lib.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DiagCmd implements Parcelable {
    public String brand;
    public String vin;
    public int diagIndex;
    public int diagMax;
    public String diagResult;
    public String diagName;
    public List<String> diagCmd;
    public String diagEraseCmd;
    /**
     * The Parcel constructor, the only one declared, overwrites these initial values with whatever
     * was written.
     */
    public int seq = 0;
    public String diagPubCmd = "";

    protected DiagCmd(Parcel in) {
        brand = in.readString();
        vin = in.readString();
        diagIndex = in.readInt();
        diagMax = in.readInt();
        diagResult = in.readString();
        diagName = in.readString();
        // createStringArrayList pairs with writeStringList below, and a null list that was written
        // comes back as null.
        diagCmd = in.createStringArrayList();
        diagEraseCmd = in.readString();
        seq = in.readInt();
        diagPubCmd = in.readString();
    }


    /**
     * Must mirror the constructor's order: two strings, two ints, two strings, a string list, a
     * string, an int, a string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand);
        dest.writeString(vin);
        dest.writeInt(diagIndex);
        dest.writeInt(diagMax);
        dest.writeString(diagResult);
        dest.writeString(diagName);
        dest.writeStringList(diagCmd);
        dest.writeString(diagEraseCmd);
        dest.writeInt(seq);
        dest.writeString(diagPubCmd);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public int getDiagIndex() {
        return diagIndex;
    }

    public void setDiagIndex(int diagIndex) {
        this.diagIndex = diagIndex;
    }

    public int getDiagMax() {
        return diagMax;
    }

    public void setDiagMax(int diagMax) {
        this.diagMax = diagMax;
    }

    public String getDiagResult() {
        return diagResult;
    }

    public void setDiagResult(String diagResult) {
        this.diagResult = diagResult;
    }

    public String getDiagName() {
        return diagName;
    }

    public void setDiagName(String diagName) {
        this.diagName = diagName;
    }

    public List<String> getDiagCmd() {
        return diagCmd;
    }

    public void setDiagCmd(List<String> diagCmd) {
        this.diagCmd = diagCmd;
    }

    public String getDiagEraseCmd() {
        return diagEraseCmd;
    }

    public void setDiagEraseCmd(String diagEraseCmd) {
        this.diagEraseCmd = diagEraseCmd;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    /**
     * diagPubCmd has no setter; it changes only through the public field or the Parcel.
     */
    public String getDiagPubCmd() {
        return diagPubCmd;
    }

    @Override
    public String toString() {
        return "DiagCmd{" +
                "brand='" + brand + '\'' +
                ", vin='" + vin + '\'' +
                ", diagIndex=" + diagIndex +
                ", diagMax=" + diagMax +
                ", diagResult='" + diagResult + '\'' +
                ", diagName='" + diagName + '\'' +
                ", diagCmd=" + getCmd(diagCmd) +
                ", diagEraseCmd='" + diagEraseCmd + '\'' +
                ", seq=" + seq +
                ", diagPubCmd='" + diagPubCmd + '\'' +
                '}';
    }

    /**
     * Appends " , " after every element, including the last: ["a", "b"] gives "a , b , ". A null
     * list gives "null" and an empty list gives "".
     */
    private String getCmd(List<String> cmd) {
        if (cmd == null) {
            return "null";
        }
        StringBuffer buffer = new StringBuffer();
        for (String str : cmd) {
            buffer.append(str);
            buffer.append(" , ");
        }
        return buffer.toString();
    }

    /**
     * Android looks up this field by name to rebuild DiagCmd from a Parcel.
     */
    public static final Creator<DiagCmd> CREATOR = new Creator<DiagCmd>() {
        @Override
        public DiagCmd createFromParcel(Parcel in) {
            return new DiagCmd(in);
        }

        @Override
        public DiagCmd[] newArray(int size) {
            return new DiagCmd[size];
        }
    };

}
