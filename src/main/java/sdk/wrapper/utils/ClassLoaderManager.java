package sdk.wrapper.utils;

import android.content.Context;

/**
 * Makes the SDK core available to SdkWrapper. Here the core ships on the app's own class path, so
 * there is no encrypted file to read: it only checks that the core's entry class can be loaded.
 */
public class ClassLoaderManager {

    public static final String CORE_CLASS = "sdk.core.detection.DetectionService";

    public static boolean readEncryptDat(Context context) {
        try {
            Class.forName(CORE_CLASS, false, ClassLoaderManager.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
