/*
 * Carries an immutable set of detection options: a comma-separated capability string and four
 * boolean switches. Instances are made from a Builder. The Builder's fields start at fixed
 * defaults: every capability, autoEndAfterDiag true, isOfflineEdr false, notCombineSrsAndDiag true
 * and readDtcConfig true. build copies those fields into this class's final fields.
 */
package sdk.lib.module;

public class DetectionConfig {
    public static final String DIAG_CAPABILITY = "DIAG";
    public static final String VIN_CAPABILITY = "VIN";
    public static final String ODO_CAPABILITY = "ODO";
    public static final String BMS_CAPABILITY = "BMS";
    public static final String O2_CAPABILITY = "O2";
    public static final String SRS_CAPABILITY = "SRS";
    public static final String ECU_CAPABILITY = "ECU";
    /**
     * Expands to "SRS,DIAG,VIN,ODO,BMS,O2,ECU", the Builder's default capability string.
     */
    public static final String FULL_CAPABILITY = SRS_CAPABILITY + "," + DIAG_CAPABILITY + "," + VIN_CAPABILITY + "," + ODO_CAPABILITY + "," + BMS_CAPABILITY + "," + O2_CAPABILITY + "," + ECU_CAPABILITY;


    //Multiple capabilities separated by comma
    private final String detectionCapability;
    //诊断完成后自动结束
    private final boolean autoEndAfterDiag;
    //离线EDR模式
    private final boolean isOfflineEdr;
    //不同时获取SRS和诊断数据
    private final boolean notCombineSrsAndDiag;
    //读取故障码配置
    private final boolean readDtcConfig;

    /**
     * Package-private, so outside sdk.lib.module a config can only come from Builder.build().
     * Every value is copied, so later setter calls on the same Builder do not alter this object.
     */
    DetectionConfig(Builder builder) {
        detectionCapability = builder.detectionCapability;
        autoEndAfterDiag = builder.autoEndAfterDiag;
        isOfflineEdr = builder.isOfflineEdr;
        notCombineSrsAndDiag = builder.notCombineSrsAndDiag;
        readDtcConfig = builder.readDtcConfig;
    }

    public String getDetectionCapability() {
        return detectionCapability;
    }

    public boolean isAutoEndAfterDiag() {
        return autoEndAfterDiag;
    }

    public boolean isOfflineEdr() {
        return isOfflineEdr;
    }

    public boolean isNotCombineSrsAndDiag() {
        return notCombineSrsAndDiag;
    }

    public boolean isReadDtcConfig() {
        return readDtcConfig;
    }

    @Override
    public String toString() {
        return "DetectionConfig{" +
                "detectionCapability='" + detectionCapability + '\'' +
                ", autoEndAfterDiag=" + autoEndAfterDiag +
                ", isOfflineEdr=" + isOfflineEdr +
                ", notCombineSrsAndDiag=" + notCombineSrsAndDiag +
                ", readDtcConfig=" + readDtcConfig +
                '}';
    }

    /**
     * Although it is an instance method, it returns a Builder holding the defaults, not this
     * config's values. Any non-default option must be set again on the new Builder.
     */
    public Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        String detectionCapability = FULL_CAPABILITY;
        boolean autoEndAfterDiag = true;
        boolean isOfflineEdr = false;
        boolean notCombineSrsAndDiag = true;
        boolean readDtcConfig = true;

        /**
         * Stored as given, with no splitting or validation; the default is FULL_CAPABILITY.
         */
        public Builder setDetectionCapability(String detectionCapability) {
            this.detectionCapability = detectionCapability;
            return this;
        }

        public Builder setAutoEndAfterDiag(boolean autoEndAfterDiag) {
            this.autoEndAfterDiag = autoEndAfterDiag;
            return this;
        }

        public Builder setOfflineEdr(boolean offlineEdr) {
            isOfflineEdr = offlineEdr;
            return this;
        }

        public Builder setNotCombineSrsAndDiag(boolean notCombineSrsAndDiag) {
            this.notCombineSrsAndDiag = notCombineSrsAndDiag;
            return this;
        }

        public Builder setReadDtcConfig(boolean readDtcConfig) {
            this.readDtcConfig = readDtcConfig;
            return this;
        }

        /**
         * Each call returns a new DetectionConfig, so one Builder can produce several configs that
         * differ in whatever was changed between calls.
         */
        public DetectionConfig build() {
            return new DetectionConfig(this);
        }

    }
}
