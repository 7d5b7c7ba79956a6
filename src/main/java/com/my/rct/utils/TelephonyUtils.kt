package com.my.rct.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

object TelephonyUtils {

    private fun manager(context: Context) =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

    /**
     * The SIM's subscriber id, or null without a SIM or without permission.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getImsi(context: Context): String? = try {
        manager(context)?.subscriberId
    } catch (e: SecurityException) {
        null
    }

    /**
     * The device's MEID (its IMEI before Android O), or "" when unavailable or not permitted.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getMeid(context: Context): String = try {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) manager(context)?.meid else manager(context)?.deviceId) ?: ""
    } catch (e: SecurityException) {
        ""
    }
}
