/*
 * Implements Platform by sending installs and USB copies to a bound system app service.
 * bindService resets mConnected, binds, and suspends until onServiceConnected stores the interface
 * and completes the deferred. Each operation then calls the interface and unbinds.
 */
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
import kotlinx.coroutines.CompletableDeferred

class MT6763Platform : Platform() {

    private var mSystemAppInterface: ISystemAppInterface? = null

    /**
     * A fresh deferred is set on every bind, because an already completed one would let the next
     * await return before the new connection arrives.
     */
    private var mConnected = CompletableDeferred<Unit>()

    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            mSystemAppInterface = ISystemAppInterface.Stub.asInterface(service)
            mConnected.complete(Unit)
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    override suspend fun installApk(activity: Activity, path: String) {
        // Version code 1 installs through ApkUtils. Version code 2 or higher goes through the
        // service.
        if (ApkUtils.getVersionCode(activity.application, "com.my.system") < 2) {
            ApkUtils.installApk(activity, path)
        } else {
            bindService(activity.application)
            // Needs onServiceConnected to have run; the bind waits for it, until then the interface
            // is still null.
            mSystemAppInterface!!.installSilence(path)
            activity.application.unbindService(mServiceConnection)
        }
    }

    override suspend fun copyFile2UsbStorage(context: Context, srcPath: String, destPath: String): Boolean {
        bindService(context)
        val copyStatus = try {
            mSystemAppInterface!!.copyFile2UsbStorage(srcPath, destPath)
        } finally {
            // Unbinding in finally releases the connection even when the remote copy throws.
            context.unbindService(mServiceConnection)
        }
        return copyStatus
    }

    override fun getUsbStoragePath(context: Context): String {
        return StorageUtils.getStoragePath(context, true)
    }

    override fun getSerialId(context: Context): String {
        return ReflectUtils.getSerialNo()
    }

    // Binds the system app service and waits for the connection to come up
    private suspend fun bindService(context: Context) {
        val intent = Intent()
        intent.action = "com.my.system.system"
        intent.setPackage("com.my.system")
        mConnected = CompletableDeferred()
        // When bindService returns false the await is skipped, so the interface keeps whatever
        // value it had before.
        if (context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)) {
            mConnected.await()
        }
    }
}
