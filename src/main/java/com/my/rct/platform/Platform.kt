/*
 * Defines the chip-specific operations: installing an APK, copying a file to USB storage, looking
 * up the USB path and reading a serial id. Only install and copy suspend.
 */
package com.my.rct.platform

import android.app.Activity
import android.content.Context

abstract class Platform {

    abstract suspend fun installApk(activity: Activity, path: String)

    abstract suspend fun copyFile2UsbStorage(context: Context, srcPath: String, destPath: String): Boolean

    abstract fun getUsbStoragePath(context: Context): String

    abstract fun getSerialId(context: Context): String

}
