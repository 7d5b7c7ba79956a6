/*
 * Parcelable snapshot of DTC erase progress: a progress value, an index, the total count, and the
 * position and name of the current diagnostic entry. Callers build it with the no-arg constructor
 * and fill it with setters. The Parcel constructor restores it in the same order writeToParcel
 * uses.
 */
package sdk.lib.module;

import android.os.Parcel;
import android.os.Parcelable;

public class DtcEraseProgress implements Parcelable {

    /**
     * Used to build an instance directly; the Parcel constructor below is only for unmarshalling.
     */
    public DtcEraseProgress() {
    }

    /**
     * Fields are package-private, so code in the same package can set them without the setters.
     * max and curDiagIndex default to 0 and curDiagName to null.
     */
    int progress = 0;
    int index = 0;
    int max; // 总共数量
    int curDiagIndex; // 标识列表中第几个
    String curDiagName; // 当前诊断名称

    /**
     * Reads four ints and then the name, matching writeToParcel.
     */
    protected DtcEraseProgress(Parcel in) {
        progress = in.readInt();
        index = in.readInt();
        max = in.readInt();
        curDiagIndex = in.readInt();
        curDiagName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeInt(index);
        dest.writeInt(max);
        dest.writeInt(curDiagIndex);
        dest.writeString(curDiagName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild the progress object from a Parcel.
     */
    public static final Creator<DtcEraseProgress> CREATOR = new Creator<DtcEraseProgress>() {
        @Override
        public DtcEraseProgress createFromParcel(Parcel in) {
            return new DtcEraseProgress(in);
        }

        @Override
        public DtcEraseProgress[] newArray(int size) {
            return new DtcEraseProgress[size];
        }
    };

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getCurDiagIndex() {
        return curDiagIndex;
    }

    public void setCurDiagIndex(int curDiagIndex) {
        this.curDiagIndex = curDiagIndex;
    }

    public String getCurDiagName() {
        return curDiagName;
    }

    public void setCurDiagName(String curDiagName) {
        this.curDiagName = curDiagName;
    }

    /**
     * Prints all five fields, with the name in single quotes.
     */
    @Override
    public String toString() {
        return "DtcEraseProgress{" +
                "progress=" + progress +
                ", index=" + index +
                ", max=" + max +
                ", curDiagIndex=" + curDiagIndex +
                ", curDiagName='" + curDiagName + '\'' +
                '}';
    }

}
