/*
 * Sets up process-wide services at start-up: crash catching, MMKV storage, the build flavor from
 * manifest metadata, an API site chosen from that flavor, a default TLS socket factory and WeChat
 * registration. The flavor must be stored before it is mapped to a site and passed to
 * ApiServiceManager.initConfig.
 */
package com.my.usedcar

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.my.rct.config.FlavorManager
import com.my.rct.crash.activity.DefaultErrorActivity
import com.my.rct.crash.config.CrashCatchConfig
import com.my.rct.net.ApiServiceManager
import com.my.rct.utils.Constants
import com.my.rct.utils.WeChatUtils
import com.tencent.mmkv.MMKV
import java.security.SecureRandom
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

class MyApplication : Application() {

    /**
     * Chosen once per instance by API level: NewX509 on API 24 and above, OldX509 below.
     */
    private val x509: X509TrustManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ApiServiceManager.NewX509() else ApiServiceManager.OldX509()

    override fun onCreate() {
        super.onCreate()

        CrashCatchConfig.Builder.create()
                .restartActivity(MainActivity::class.java)
                .errorActivity(DefaultErrorActivity::class.java)
                .apply()

        MMKV.initialize(this)

        FlavorManager.flavor = getChannelValue(this)

        // Each known flavor maps to one site code. Any other value, including the empty string
        // from getChannelValue, sets an empty site.
        when (FlavorManager.flavor) {
            "G500" -> {
                Constants.CURRENT_SITE = "egb"
            }
            "T500" -> {
                Constants.CURRENT_SITE = "meiya"
            }
            "G1000" -> {
                Constants.CURRENT_SITE = "ceg"
            }
            else -> {
                Constants.CURRENT_SITE = ""
            }
        }

        ApiServiceManager.initConfig(true, Constants.CURRENT_SITE)

        initSSLHandshake() //初始化SSL加密连接

        WeChatUtils.registerApp(this)
    }

    private fun initSSLHandshake() {
        val trustManager = arrayOf<TrustManager>(x509)
        val sc = SSLContext.getInstance("TLS")
        sc.init(null, trustManager, SecureRandom())
        // The factory becomes the default for HttpsURLConnection instances created afterwards in
        // this process.
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.socketFactory)
    }

    private fun getChannelValue(context: Context): String {
        val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // Returns an empty string when the manifest has no metadata bundle. If the bundle exists
        // but lacks this key, the !! throws NullPointerException during onCreate.
        return appInfo.metaData?.let { it.getString("USED_CAR_TOOLS_CHANNEL_VALUE")!! } ?: ""
    }
}
