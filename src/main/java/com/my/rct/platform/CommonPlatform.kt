/*
 * Implements Platform without a system service. It installs and copies through the shared
 * utilities, returns an empty serial id and returns a fixed USB storage path.
 */
package com.my.rct.platform

import android.app.Activity
import android.content.Context
import com.my.rct.utils.ApkUtils
import com.my.rct.utils.FileUtils

class CommonPlatform : Platform() {

    override suspend fun installApk(activity: Activity, path: String) {
        ApkUtils.installApk(activity, path)
    }

    override suspend fun copyFile2UsbStorage(context: Context, srcPath: String, destPath: String): Boolean {
        return FileUtils.copyFile(srcPath, destPath)
    }

    override fun getSerialId(context: Context): String {
        return ""
    }

    override fun getUsbStoragePath(context: Context): String {
        // This path is returned as is, without checking that storage is mounted there.
        return "/storage/usbotg/"
    }

}
