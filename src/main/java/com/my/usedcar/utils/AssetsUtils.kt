/*
 * Copies one bundled asset to a file path through a static helper, streaming 4 KB chunks; use
 * closes both streams even when a read or write throws.
 */
package com.my.usedcar.utils

import android.content.Context

import java.io.FileOutputStream

/**
 * Description: 资产文件操作
 * ------------------- */
class AssetsUtils {

    companion object {

        /**
         * 拷贝资产文件至指定目录
         *
         * @param context Context
         * @param fileName 文件名称
         * @param destPath 目标路径
         */
        fun copyFileFromAssets(context: Context, fileName: String, destPath: String) {
            context.assets.open(fileName).use { input ->
                FileOutputStream(destPath).use { fos ->
                    val bytes = ByteArray(1024 * 4)
                    var length = input.read(bytes)
                    // read gives -1 at end of stream; writing only length bytes keeps stale buffer
                    // data from a short final read out of the file.
                    while (length != -1) {
                        fos.write(bytes, 0, length)
                        length = input.read(bytes)
                    }
                    fos.flush()
                }
            }
        }
    }
}
