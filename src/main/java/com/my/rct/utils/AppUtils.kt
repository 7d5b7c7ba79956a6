package com.my.rct.utils

import android.content.Context
import android.os.SystemClock
import com.my.rct.config.FlavorManager

object AppUtils {

    private const val FAST_CLICK_INTERVAL = 500L

    private var mLastClickTime = 0L

    /**
     * True when this tap comes within 500 ms of the last accepted one; a rejected tap does not
     * restart the interval.
     */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (mLastClickTime != 0L && now - mLastClickTime < FAST_CLICK_INTERVAL) return true
        mLastClickTime = now
        return false
    }

    fun isG1000(context: Context): Boolean = FlavorManager.flavor == "G1000"

    /**
     * The vrc site's build, which has no sharing.
     */
    fun isVrc(context: Context): Boolean = Constants.CURRENT_SITE == "vrc"
}
