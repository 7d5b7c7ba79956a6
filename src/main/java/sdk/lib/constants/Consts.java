/*
 * Gathers SDK-wide constants: storage keys, mutable global settings, a status-code pair, an
 * error-code enum and two sets of integer type codes.
 */
package sdk.lib.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Consts {
    public static final String CHANGE_LOG = "change_log";
    public static final String LOG4A_FILES = "log4a_files";

    /**
     * Plain mutable statics shared by every caller in the process, so a change made in one place
     * is seen everywhere.
     */
    public static boolean pnBindChange;
    public static String mObdPn="";//pn
    public static boolean appRelease=true;//是否是release包
    public static int appMake=0;//品牌
    public static boolean appLog=false;//appLog 是否显示日志

    public interface StatusCode{
        int SUCCESS=200;
        int FAILED=500;
    }
    /**
     * Each constant pairs a numeric code with a Chinese description; SUCCESS is 0 and the error
     * codes run from 50001 to 50009.
     */
    public enum ErrorCode{
        SUCCESS(0," 成功"),
        E50001(50001,"令牌过期"),
        E50002(50002,"接口不存在"),
        E50003(50003,"短信验证码错误"),
        E50004(50004,"短信发送超出限制"),
        E50005(50005,"不支持安全气囊"),
        E50006(50006,"安全气囊配置未找到"),
        E50007(50007,"不支持诊断"),
        E50008(50008,"诊断配置未找到"),
        E50009(50009,"设备授权过期");
        public final int Code;
        public final String Des;
        ErrorCode(int code, String des) {
            this.Code = code;
            this.Des = des;
        }
    }

    /**
     * Has no members and is discarded by the compiler, so it carries no meaning at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type48Response {
    }

    /**
     * The default is -1, which stays distinct from the type values 1 to 4 that follow.
     */
    public static final int TYPE_48_DEFAULT=-1;
    public static final int TYPE_48_AIRBAG=1;
    public static final int TYPE_48_VIN=2;
    public static final int TYPE_48_DIAG=3;
    public static final int TYPE_48_FAULT_CODE=4;

    /**
     * A8类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface A8Type {
        /**
         * A8：VIN码
         */
        int TYPE_VIN = 1;

        /**
         * A8：诊断
         */
        int TYPE_DIAG = 2;
        /**
         * Fields in an annotation type are implicitly public static final; these values 1 to 3
         * differ from the TYPE_48_ numbering, where VIN is 2 and fault code is 4.
         */
        int TYPE_FAULT_CODE = 3;
    }
}
