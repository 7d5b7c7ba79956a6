/*
 * Defines two integer response flags and the external-storage directories for logs, packages,
 * images, video, plates, recovery, temp files and media collection, all under one shared root.
 */
package sdk.lib.constants;

import android.os.Environment;

public class PathConstant {
    //iota设备返回acm响应，底层返回值
    public static final int HAS_ACM_RESPONSE = 1;
    //iota设备返回acm响应，底层返回值
    public static final int NO_ACM_RESPONSE = 0;

    /**
     * Evaluated during class initialization, so the external storage directory is read once and
     * every path below shares that result.
     */
    private final static String ROOT_PATH = Environment.getExternalStorageDirectory().getPath() + "/kllg/rct/";
    public final static String LOG_PATH = ROOT_PATH + "log";
    public final static String PKG_PATH = ROOT_PATH + "pkg";
    public final static String IMAGE_PATH = ROOT_PATH + "image";
    public final static String VIDEO_PATH = ROOT_PATH + "video";
    //车牌照图片保存地址
    public final static String PLATE_PATH = ROOT_PATH + "plate";
    public final static String RECOVERY_PATH = ROOT_PATH + "recovery";
    public final static String TEMP_PATH = ROOT_PATH + "temp";
    public final static String MEDIA_COLLECT_PATH = ROOT_PATH + "media_collect";

    //U-TOOLS 保存路径
    public final static String USB_CAMERA_PATH = "/mnt/sdcard/U-tools/U-tools";
}
