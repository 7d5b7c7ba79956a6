/*
 * Thin static wrappers that store and read strings, ints and Parcelables in the default MMKV store
 * under a string key.
 */
package com.my.rct.utils

import android.os.Parcelable
import com.tencent.mmkv.MMKV

class MMKVUtils {
    companion object {
        /**
         * Fetched once on first use of the companion; if it is null, each call below throws a
         * NullPointerException via !!.
         */
        private val MMKVInstance: MMKV? = MMKV.defaultMMKV()

        fun encodeString(key: String, value: String?) = MMKVInstance!!.encode(key, value)

        fun encodeInt(key: String, value: Int) = MMKVInstance!!.encode(key, value)

        fun encodeParcelable(key: String, value: Parcelable?) = MMKVInstance!!.encode(key, value)

        fun decodeString(key: String) = MMKVInstance!!.decodeString(key)

        fun decodeInt(key: String) = MMKVInstance!!.decodeInt(key)

        fun <T : Parcelable> decodeParcelable(key: String, clazz: Class<T>) =
            MMKVInstance!!.decodeParcelable(key, clazz)

    }
}
