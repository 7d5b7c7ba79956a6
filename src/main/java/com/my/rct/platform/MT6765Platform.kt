package com.my.rct.platform

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.my.base.ISystemAppInterface
import com.my.rct.utils.ExecUtils
import com.my.rct.utils.StorageUtils
import com.my.rct.utils.TelephonyUtils
import kotlinx.coroutines.delay

class MT6765Platform : Platform() {

    private var mSystemAppInterface: ISystemAppInterface? = null

    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            mSystemAppInterface = ISystemAppInterface.Stub.asInterface(service)
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    override suspend fun installApk(activity: Activity, path: String) {
        // Quote the path for the shell so spaces or shell characters stay part of it
        val quotedPath = "'" + path.replace("'", "'\\''") + "'"
        // Runs pm install -r through su, which replaces an existing package; for example, a'b is
        // passed as 'a'\''b'.
        ExecUtils.execBySu(
            arrayOf("pm install -r ${quotedPath} \n")
        )
    }

    override suspend fun copyFile2UsbStorage(context: Context, srcPath: String, destPath: String): Boolean {
        bindService(context)
        // The interface must be connected within the bind delay, or the copy reports false.
        val copyStatus =  mSystemAppInterface?.copyFile2UsbStorage(srcPath, destPath) ?: false
        context.unbindService(mServiceConnection)
        return copyStatus
    }

    override fun getUsbStoragePath(context: Context): String {
        return StorageUtils.getStoragePath(context, true)
    }

    override fun getSerialId(context: Context): String {
        // On this platform the serial is the MEID from TelephonyUtils, not the reflection lookup
        // used on MT6763.
        return TelephonyUtils.getMeid(context)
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
