/*
 * Tracks progress and state for a detection run made of up to two tasks (SRS and diagnostics).
 * updateProgress turns a step index into a per-task percentage and combines it with the task index
 * into overallProgress, which, like diagProgress, is static and so shared by every instance. The
 * report data moves through the parcel as the JSON string result and is rebuilt lazily by
 * getCurReportData. checkPauseState uses pauseWaiter as a monitor to wake one thread waiting on it
 * while the state is STATE_PAUSE.
 */
package sdk.lib.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import sdk.lib.utils.Logger;

public class DetectionProgress implements Parcelable {
    private static final String TAG = DetectionProgress.class.getSimpleName();

    /**
     * Values for state; they are static ints compared with ==, read by checkPauseState against
     * STATE_PAUSE.
     */
    public static int STATE_NONE = 0;
    public static int STATE_SRS = 1;
    public static int STATE_DIAG = 2;
    public static int STATE_PAUSE = 3;     // 暂停
    public static int STATE_DONE = 4;
    public static int STATE_ERROR = 5;
    public static int STATE_END = 6;


    /**
     * Percentage for the current task, set directly or derived in updateProgress.
     */
    int progress = 0;
    String message = "";
    String error = "";

    // 采用的状态机
    int state = STATE_NONE;
    /**
     * Divisor in updateProgress; it is not parceled, so an unparceled copy has 0 here.
     */
    private int taskCount;
    /**
     * Static: every instance writes the same value, so it holds the last update from any instance.
     */
    public static int overallProgress; // 总体进度

    // 当前诊断item序号
    int diagIndex;

    // 总共可以进行的诊断数
    int diagMax;

    // 检测能力
    boolean supportSRS;
    boolean supportDiag;

    int seq;

    String diagResult;

    /**
     * Volatile so a value set on one thread is visible to others; transient and not parceled.
     */
    transient volatile ReportData.DtcInfo curDtcInfo = null;


    String diagName;

    // JSON form of the report data, parsed lazily in getCurReportData()
    String result;


    /**
     * Field initializers also run in the Parcel constructor, which then sets this to null so the
     * parceled JSON in result is parsed on demand.
     */
    transient volatile ReportData curReportData = new ReportData();

    /**
     * Static like overallProgress; updateProgress copies the task progress here only while
     * currentCapability is "DIAG".
     */
    public static int diagProgress = 0;

    /**
     * Monitor used by checkPauseState; replacing it with setPauseWaiter while another thread waits
     * on the old object leaves that thread on the old monitor.
     */
    Object pauseWaiter = new Object();

    /**
     * Neither this map nor diagCmdList is parceled; both start empty in every constructor,
     * including the Parcel one.
     */
    HashMap<Integer, Object> configCmdMap = new HashMap<>();

    /**
     * 诊断命令封装
     */
    List<ConfigDiagCmd> diagCmdList = new LinkedList<>();

    /**
     * Takes taskCount as given and leaves srsRadio and diagRadio at 0.0.
     */
    public DetectionProgress(int taskCount, int diagMax, boolean supportSRS, boolean supportDiag) {
        this.taskCount = taskCount;
        this.diagMax = diagMax;
        this.supportSRS = supportSRS;
        this.supportDiag = supportDiag;
    }

    /**
     * Each supported capability counts as one task. When both capabilities are supported the
     * ratios are 0.1 and 0.9; with only one the ratios are 1 and 0; with neither both stay 0.
     */
    public DetectionProgress(int diagMax, boolean supportSRS, boolean supportDiag) {
        // Example: SRS and diagnostics both supported give taskCount 2; only one gives 1; neither
        // gives 0.
        this.taskCount = (supportSRS ? 1 : 0) + (supportDiag ? 1 : 0);
        this.diagMax = diagMax;
        this.supportSRS = supportSRS;
        this.supportDiag = supportDiag;

        if (this.supportSRS && this.supportDiag) {
            srsRadio = 0.1f;
            diagRadio = 0.9f;
        } else if (this.supportSRS) {
            srsRadio = 1.0f;
            diagRadio = 0.0f;
        } else if (this.supportDiag) {
            srsRadio = 0.0f;
            diagRadio = 1.0f;
        }
    }

    /**
     * Mirrors writeToParcel field by field; taskCount, currentCapability and curDtcInfo are not in
     * the parcel.
     */
    protected DetectionProgress(Parcel in) {
        progress = in.readInt();
        message = in.readString();
        error = in.readString();
        state = in.readInt();
        diagIndex = in.readInt();
        diagMax = in.readInt();
        supportSRS = in.readByte() != 0;
        supportDiag = in.readByte() != 0;
        seq = in.readInt();

        diagResult = in.readString();
        diagName = in.readString();
        result = in.readString();
        curReportData = null;
        srsRadio = in.readFloat();
        diagRadio = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeString(message);
        dest.writeString(error);
        dest.writeInt(state);
        dest.writeInt(diagIndex);
        dest.writeInt(diagMax);

        dest.writeByte((byte) (supportSRS ? 1 : 0));
        dest.writeByte((byte) (supportDiag ? 1 : 0));


        dest.writeInt(seq);
        dest.writeString(diagResult);
        dest.writeString(diagName);
        dest.writeString(result);

        dest.writeFloat(srsRadio);
        dest.writeFloat(diagRadio);
    }


    public static final Creator<DetectionProgress> CREATOR = new Creator<DetectionProgress>() {
        @Override
        public DetectionProgress createFromParcel(Parcel in) {
            return new DetectionProgress(in);
        }

        @Override
        public DetectionProgress[] newArray(int size) {
            return new DetectionProgress[size];
        }
    };

    /**
     * The JSON in result is parsed only when curReportData is null, which happens after unparceling
     * or through setCurReportData(null). A parse failure is logged and leaves it null,
     * so the next call tries again.
     */
    public ReportData getCurReportData() {

        if (curReportData == null) {
            if (result == null || result.isEmpty()) {
                return null;
            }
            try {
                // Any parse exception is caught and logged; a successful parse caches the object,
                // so later calls skip Gson.
                curReportData = new Gson().fromJson(result, ReportData.class);
            } catch (Exception e) {
                Log.e(TAG, "report data parse null:" + result);
            }
        }
        return curReportData;
    }

    /**
     * The lock on pauseWaiter makes the check and the notify atomic with respect to other threads
     * synchronized on it; notify wakes at most one waiting thread, and only in STATE_PAUSE.
     */
    public boolean checkPauseState() {
        synchronized (pauseWaiter) {
            if (state == DetectionProgress.STATE_PAUSE) {
                // check if pausing
                pauseWaiter.notify();
                return true;
            }
            return false;
        }
    }

    @Override
    public String toString() {
        return "DetectionProgress{" +
                "progress=" + progress +
                ", message='" + message + '\'' +
                ", error='" + error + '\'' +
                ", state=" + state +
                ", diagIndex=" + diagIndex +
                ", diagMax=" + diagMax +
                ", supportSRS=" + supportSRS +
                ", supportDiag=" + supportDiag +
                ", seq=" + seq +
                ", diagResult='" + diagResult + '\'' +
                ", curDtcInfo=" + curDtcInfo +
                ", diagName='" + diagName + '\'' +
                ", result='" + result + '\'' +
                ", curReportData=" + curReportData +
                ", srsRadio=" + srsRadio +
                ", diagRadio=" + diagRadio +
                '}';
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public boolean isSupportSRS() {
        return supportSRS;
    }

    public boolean isSupportDiag() {
        return supportDiag;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getDiagResult() {
        return diagResult;
    }


    public void setCurDtcInfo(ReportData.DtcInfo curDtcInfo) {
        this.curDtcInfo = curDtcInfo;
    }

    public String getDiagName() {
        return diagName;
    }

    public void setDiagName(String diagName) {
        this.diagName = diagName;
    }

    public String getResult() {
        return result;
    }

    public void setCurReportData(ReportData curReportData) {
        this.curReportData = curReportData;
    }

    /**
     * Weights for the SRS and diagnostic tasks, expected in 0 to 1; both are parceled.
     */
    float srsRadio; // 0~1
    float diagRadio;

    public float getSrsRadio() {
        return srsRadio;
    }

    public void setSrsRadio(float srsRadio) {
        this.srsRadio = srsRadio;
    }

    public float getDiagRadio() {
        return diagRadio;
    }

    public void setDiagRadio(float diagRadio) {
        this.diagRadio = diagRadio;
    }

    public HashMap<Integer, Object> getConfigCmdMap() {
        return configCmdMap;
    }


    public void setDiagMax(int diagMax) {
        this.diagMax = diagMax;
    }

    public Object getPauseWaiter() {
        return pauseWaiter;
    }

    public void setPauseWaiter(Object pauseWaiter) {
        this.pauseWaiter = pauseWaiter;
    }

    public List<ConfigDiagCmd> getDiagCmdList() {
        return diagCmdList;
    }

    public void setDiagCmdList(List<ConfigDiagCmd> diagCmdList) {
        this.diagCmdList = diagCmdList;
    }

    private String currentCapability;

    public String getCurrentCapability() {
        return currentCapability;
    }

    public void setCurrentCapability(String currentCapability) {
        this.currentCapability = currentCapability;
    }

    /**
     * 设置进度
     */
    public void updateProgress(int taskIndex, boolean useProgress, int diagMax, int progress) {
        if (useProgress) {
            // With useProgress true the value is taken as a ready percentage.
            this.progress = progress;
        } else {
            // Otherwise progress is a step index; example: step 5 of diagMax 20 gives 500 / 20 =
            // 25. Integer division truncates, and diagMax 0 throws ArithmeticException.
            this.progress = (100 * progress) / diagMax;
        }
        // The literal goes first, so a null currentCapability just skips this step.
        if ("DIAG".equals(currentCapability)) {
            diagProgress = this.progress;
        }
        // Each finished task counts 100 toward the total, then the sum is averaged; example:
        // taskIndex 1, progress 25, taskCount 2 gives (100 + 25) / 2 = 62. taskCount must not be
        // 0.
        overallProgress = (taskIndex * 100 + this.progress) / taskCount;
        Logger.debug(TAG, "taskIndex: " + taskIndex + " ;diagMax: " + diagMax + " ;index: " + progress + " ;overallProgress: " + overallProgress + " ;progress: " + this.progress);
    }

    public void updateState(int state) {
        this.state = state;
    }

    /**
     * Returns the shared static value, which may have been set by another instance.
     */
    public int getOverallProgress() {
        return overallProgress;
    }
}
