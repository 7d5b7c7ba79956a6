/*
 * Performs a blocking GET and returns the body text. It returns null on an IOException or when
 * there is no body.
 */
package com.my.rct.net

import android.util.Log

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

object HttpRequestManager {

    fun getHttpResult(url: String): String? {
        var result: String? = null
        // Builds a new client with default settings on every call.
        val httpClient = OkHttpClient()
        val request = Request.Builder().url(url).get().build()
        try {
            // execute blocks the calling thread until the response arrives, so this must not run
            // on Android's main thread.
            result = httpClient.newCall(request)
                .execute().body?.string()
        } catch(e: IOException) {
            Log.d(TAG, "http result: $e")
        }
        return result
    }

    private const val TAG = "HttpRequestManager"
}
