/*
 * Looks packages up and starts installs: isInstallApp and getVersionCode ask the PackageManager
 * and turn NameNotFoundException into false or -1, and installApk hands an APK to the app that
 * handles its MIME type.
 */
package com.my.rct.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object ApkUtils {

    fun isInstallApp(context: Context, packageName: String): Boolean = try {
        // Only whether this throws matters; the returned info is not used.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * The installed version code of a package, -1 when it is not installed.
     */
    fun getVersionCode(context: Context, packageName: String): Long = try {
        val info = context.packageManager.getPackageInfo(packageName, 0)
        // From Android P the long version code is read; before it, the int versionCode is widened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    } catch (e: PackageManager.NameNotFoundException) {
        -1L
    }

    /**
     * Hands the APK at path to the system installer, through the app's file provider.
     */
    fun installApk(activity: Activity, path: String) {
        val file = File(path)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // From Android N a file URI may not be passed to another app, so a content URI with read
        // permission is used; its authority is the package name plus ".fileprovider".
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        } else {
            android.net.Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        activity.startActivity(intent)
    }
}
