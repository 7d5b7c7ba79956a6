package com.my.camera_ocr.util;

import android.util.Log;

/**
 * Log lines of the camera screen, all under one tag.
 */
public class UiLog {

    private static final String TAG = "camera_ocr";

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
