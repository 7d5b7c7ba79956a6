package com.my.rct.utils

import java.io.File

object FileUtils {

    /**
     * Copies srcPath to destPath, making the parent folders; false when the copy fails.
     */
    fun copyFile(srcPath: String, destPath: String): Boolean = try {
        val dest = File(destPath)
        dest.parentFile?.mkdirs()
        File(srcPath).copyTo(dest, true)
        true
    } catch (e: Exception) {
        false
    }
}
