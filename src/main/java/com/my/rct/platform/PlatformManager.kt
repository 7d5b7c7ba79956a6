/*
 * Picks a Platform from the chip name that ReflectUtils reports. MT6765 and MT6763 get their own
 * classes, and any other name gets CommonPlatform. Each call builds a new instance.
 */
package com.my.rct.platform

import com.my.rct.utils.ReflectUtils

object PlatformManager {

    fun getPlatform(): Platform {
        val platform = ReflectUtils.getPlatform()
        return if (platform == "MT6765") {
            MT6765Platform()
        } else if (platform == "MT6763") {
            MT6763Platform()
        } else {
            CommonPlatform()
        }
    }

    fun getPlatformName() : String {
        return ReflectUtils.getPlatform()
    }
}
