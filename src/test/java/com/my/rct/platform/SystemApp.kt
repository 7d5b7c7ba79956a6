package com.my.rct.platform

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import com.my.system.SystemAppService
import com.my.usedcar.testing.TestApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Puts the com.my.system system app on the device, as the host would have it: its package at a
 * version, and its service (the stand-in) answering the platforms' bind with action
 * com.my.system.system. Its binder is handed over as another process would see it, so the
 * platforms' calls go through ISystemAppInterface's proxy and parcels.
 */
object SystemApp {

    fun install(versionCode: Long) {
        shadowOf(TestApp.app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.my.system"
            longVersionCode = versionCode
            applicationInfo = ApplicationInfo().apply { packageName = "com.my.system" }
        })
        val intent = Intent("com.my.system.system").setPackage("com.my.system")
        val service = Robolectric.buildService(SystemAppService::class.java, intent).create().get()
        shadowOf(TestApp.app).setComponentNameAndServiceForBindServiceForIntent(intent,
            ComponentName("com.my.system", SystemAppService::class.java.name), Remote(service.onBind(intent)))
    }

    private class Remote(private val service: IBinder) : Binder() {
        override fun queryLocalInterface(descriptor: String): IInterface? = null

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) =
            service.transact(code, data, reply, flags)
    }
}
