/*
 * Defines an external-storage folder layout with log, pkg, image, video, error and vin folders
 * under one root. It also finds or removes files in the app's internal files directory.
 * initAppFileDirConfig creates most of that layout at startup and then removes the internal apk
 * directory. The lookup methods scan only the top level of the files directory for an exact name.
 */
package sdk.lib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileFilter;

public class PathUtils {

    /**
     * Evaluated at class load, so every path below is fixed to the storage directory reported at
     * that time.
     */
    public static final String SD_PATH = Environment.getExternalStorageDirectory().getPath();
    public static final String SD_LOG_ROOT_DIR_PATH = "/kllg/bfd6sf4s34gagfb8d4gb63d1v32s";
    public static final String SD_LOG_DIR_PATH = "/log";
    public static final String SD_LOG_DIR_ALL_PATH = SD_PATH + SD_LOG_ROOT_DIR_PATH + SD_LOG_DIR_PATH;
    public static final String SD_PKG_DIR_PATH = SD_PATH + SD_LOG_ROOT_DIR_PATH + "/pkg";
    public static final String SD_IMAGE_DIR_PATH = SD_PATH + SD_LOG_ROOT_DIR_PATH + "/image";
    public static final String SD_VIDEO_DIR_PATH = SD_PATH + SD_LOG_ROOT_DIR_PATH + "/video";
    public static final String SD_ERROR_DIR_PATH = SD_PATH + SD_LOG_ROOT_DIR_PATH + "/error";
    public static final String SD_VIN_DIR_PATH = SD_PATH + SD_LOG_ROOT_DIR_PATH + "/vin";

    public static void initAppFileDirConfig(Context context) {
        File logDir = new File(SD_LOG_DIR_ALL_PATH);
        if (!logDir.exists()) {
            // The mkdirs results here are ignored, so this method reports no failure.
            logDir.mkdirs();
        }

        File pkgDir = new File(SD_PKG_DIR_PATH);
        if (!pkgDir.exists()) {
            pkgDir.mkdirs();
        }

        File imageDir = new File(SD_IMAGE_DIR_PATH);
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }

        File videoDir = new File(SD_VIDEO_DIR_PATH);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }

        File errorDir = new File(SD_ERROR_DIR_PATH);
        if (!errorDir.exists()) {
            errorDir.mkdirs();
        }

        deleteApkFile(context);
    }

    public static String getDeviceFilePath(Context context, final String fileName) {
        File file = getDeviceFile(context, fileName);
        String path = "";
        if (file != null && file.exists()) {
            path = file.getPath();
        }
        return path;
    }

    public static File getDeviceFile(Context context, final String fileName) {
        File[] files = context.getFilesDir().listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // Exact, case-sensitive name match at the top level only, so at most one entry can
                // match.
                return file.getName().equals(fileName);
            }
        });
        // listFiles gives null when the files directory cannot be read; that case and the no-match
        // case both return null.
        if (files == null || files.length == 0) {
            return null;
        } else {
            return files[0];
        }
    }

    public static boolean deleteDeviceFile(Context context, String fileName) {
        File file = getDeviceFile(context, fileName);
        if (file != null && file.exists()) {
            // Returns false both when no such file exists and when the delete fails.
            return file.delete();
        }
        return false;
    }

    public static File getApkFile(Context context, final String fileName) {
        // Searches the files directory itself, the same way as getDeviceFile, not the apk
        // subdirectory.
        File[] files = context.getFilesDir().listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().equals(fileName);
            }
        });
        if (files == null || files.length == 0) {
            return null;
        } else {
            return files[0];
        }
    }

    public static String getApkPath(Context context, String fileName) {
        File file = getApkFile(context, fileName);
        String path = "";
        if (file != null && file.exists()) {
            path = file.getPath();
        }
        return path;
    }

    public static String getApkDirFromFiles(Context context) {
        File filesDir = context.getFilesDir();
        File apkDir = new File(filesDir, "apk");
        if (!apkDir.exists()) {
            if (apkDir.mkdirs()) {
                return apkDir.getPath();
            } else {
                // An empty string signals that the apk directory could not be created.
                return "";
            }
        } else {
            return apkDir.getPath();
        }
    }

    public static boolean deleteApkFile(Context context) {
        File filesDir = context.getFilesDir();
        File apkDir = new File(filesDir, "apk");
        if (apkDir.exists()) {
            // File.delete removes a directory only when it is empty, so an apk directory that
            // still holds files stays and this returns false.
            return apkDir.delete();
        }
        return false;
    }

    public static String getApkFilePath(String fileName) {
        // Only builds the path under the pkg folder and neither checks nor creates the file; for
        // example, "a.apk" gives SD_PKG_DIR_PATH + "/a.apk".
        return SD_PKG_DIR_PATH + "/" + fileName;
    }
}
