/*
 * Hashes a string's bytes with MD5 and returns the digest as lowercase hex, two characters per
 * byte (32 in all).
 */
package com.my.rct.utils

import java.security.MessageDigest

class MD5Utils {
    companion object {
        /**
         * 字符串转换为md5返回
         */
        fun getMd5(content: String): String {
            val instance: MessageDigest = MessageDigest.getInstance("MD5")
            val digest: ByteArray = instance.digest(content.toByteArray())
            val sb = StringBuilder(digest.size * 2)
            for (b in digest) {
                var hexString: String = Integer.toHexString(b.toInt())
                // 0x0a gives "a", which is padded to "0a"; -1 sign-extends to "ffffffff", and the
                // cut below keeps its last two characters, "ff".
                if (b < 16.toByte()) {
                    hexString = "0$hexString"
                }
                val substring: String =
                    hexString.substring((hexString.length - 2).toInt())
                sb.append(substring)
            }
            return sb.toString()
        }
    }

}
