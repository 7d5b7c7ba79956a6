package com.my.rct.platform

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.my.base.ISystemAppInterface
import com.my.rct.utils.ApkUtils
import com.my.rct.utils.ReflectUtils
import com.my.rct.utils.StorageUtils
import kotlinx.coroutines.delay

class MT6763Platform : Platform() {

    private var mSystemAppInterface: ISystemAppInterface? = null

    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            mSystemAppInterface = ISystemAppInterface.Stub.asInterface(service)
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    override suspend fun installApk(activity: Activity, path: String) {
        // A com.my.system below version code 2 gets the regular install; version 2 or higher
        // installs silently through its service.
        if (ApkUtils.getVersionCode(activity.application, "com.my.system") < 2) {
            ApkUtils.installApk(activity, path)
        } else {
            bindService(activity.application)
            // Needs onServiceConnected to have run during the bind delay; until then the interface
            // is still null.
            mSystemAppInterface!!.installSilence(path)
            // Unbinds after every call, so each install or copy binds again and waits again.
            activity.application.unbindService(mServiceConnection)
        }
    }

    override suspend fun copyFile2UsbStorage(context: Context, srcPath: String, destPath: String): Boolean {
        bindService(context)
        // Same rule as the install: the interface must be connected before this call.
        val copyStatus =  mSystemAppInterface!!.copyFile2UsbStorage(srcPath, destPath)
        context.unbindService(mServiceConnection)
        return copyStatus
    }

    override fun getUsbStoragePath(context: Context): String {
        return StorageUtils.getStoragePath(context, true)
    }

    override fun getSerialId(context: Context): String {
        return ReflectUtils.getSerialNo()
    }

    // Binds the system app service and waits a fixed time for the connection to come up
    private suspend fun bindService(context: Context) {
        val intent = Intent()
        intent.action = "com.my.system.system"
        intent.setPackage("com.my.system")
        context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)
        delay(1500)
    }
}
