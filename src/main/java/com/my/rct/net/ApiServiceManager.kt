/*
 * Builds Retrofit service proxies against a base URL chosen in initConfig, which must run before
 * any service is created. Each new proxy gets its own OkHttp client. That client verifies TLS
 * against the platform trust store, times out after 15 seconds, and adds site and access-token
 * headers. It also logs requests and responses and never uses a proxy. Proxies are cached by
 * interface only while a token is set, and the token is read on every request. A cached service
 * therefore picks up later calls to addAccessToken.
 */
package com.my.rct.net

import com.my.rct.utils.Constants

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import java.net.Socket
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLEngine
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import sdk.lib.utils.Logger

object ApiServiceManager {

    /**
     * Seconds, used for the connect, write and read timeouts.
     */
    private const val DEFAULT_TIME_OUT = 15L

    private var mRelease = false

    // Platform default trust manager, so server certificates are verified
    private val x509: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).let { factory ->
            factory.init(null as KeyStore?)
            // first throws if the factory offers no X509 manager, which would fail initialization
            // of the whole object.
            factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        }

    /**
     * Empty until initConfig runs, and Retrofit's baseUrl rejects an empty URL.
     */
    private var mBaseUrl = ""

    private var mSite = ""

    private val mServiceMap = HashMap<Class<*>, Any>()

    internal var mAccessToken: String? = null

    fun initConfig(release: Boolean, site: String) {
        mRelease = release
        // A set system property overrides both hosts. If the property is unset, release false
        // picks the test host.
        mBaseUrl = System.getProperty("usedcar.api.url")
            ?: if (release) "https://www.api-host.example" else "https://test.api-host.example"
        mSite = site
    }

    /**
     * Host of the H5 pages: the same setting as initConfig's, else the page's given host.
     */
    fun getPageHost(given: String): String = System.getProperty("usedcar.api.url") ?: given

    /**
     * Returns the cached proxy for the interface, or builds one on a fresh client.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getApiService(serviceClazz: Class<T>): T {
        // A cache hit skips the base URL, so a later initConfig does not affect services that are
        // already cached.
        if (mServiceMap.containsKey(serviceClazz)) {
            return mServiceMap[serviceClazz] as T
        }
        val okHttpClient = getOkHttpClient().build()
        val retrofit = Retrofit.Builder()
            .baseUrl(mBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
        val api = retrofit.create(serviceClazz)
        // Services built while no token is set are not cached and are rebuilt on each call.
        if (!mAccessToken.isNullOrEmpty()) {
            mServiceMap[serviceClazz] = api as Any
        }
        return api
    }

    private fun getOkHttpClient(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        // The socket factory and OkHttp's own certificate checks use the same trust manager.
        builder.sslSocketFactory(getSSLSocketFactory(), x509)
        builder.retryOnConnectionFailure(true)
        builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
        builder.writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
        builder.readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
        // Runs first, so the logging interceptor below sees these headers. header replaces any
        // site value already present, and the value comes from Constants.CURRENT_SITE.
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                var request = chain.request()
                request = request.newBuilder()
                    .header("site", Constants.CURRENT_SITE)
                    .build()
                // A local snapshot lets the mutable property be smart-cast to non-null.
                val mAccessToken = mAccessToken
                if (!mAccessToken.isNullOrEmpty()) {
                    request = request.newBuilder()
                        .header("accessToken", mAccessToken)
                        .build()
                }
                return chain.proceed(request)
            }
        })
        // peekBody copies up to 1 MiB (1,048,576 bytes) without consuming the body, so callers
        // still read the whole response. Responses from export URLs are not logged.
        builder.addInterceptor(object: Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                // The access token is left out of the logged headers
                val loggedHeaders = request.headers.newBuilder().removeAll("accessToken").build()
                Logger.debug(TAG, "发起请求：url: ${request.url} ,请求头：$loggedHeaders")
                val response = chain.proceed(request)
                val body = response.peekBody(1024L * 1024).string()
                val url = response.request.url.toString()
                if (!url.contains("/api/v1/car/case/export/")) {
                    Logger.debug(TAG, "接收响应：url: $url ,响应内容：$body ,响应头：${response.headers}")
                }
                return response
            }
        })
        // Every connection goes direct, ignoring any system proxy. Failed connections are not
        // reported here.
        builder.proxySelector(object : ProxySelector() {
            override fun select(uri: URI?): List<Proxy> {
                return listOf(Proxy.NO_PROXY)
            }

            override fun connectFailed(
                uri: URI?,
                sa: SocketAddress?,
                ioe: IOException?
            ) { }
        })
        return builder
    }

    /**
     * Creates a new TLS context per client that trusts only the certificates x509 accepts.
     */
    private fun getSSLSocketFactory(): SSLSocketFactory {
        val trustManagers = arrayOf<TrustManager?>(x509)
        val sslContext: SSLContext = SSLContext.getInstance("TLS")
        sslContext.init(null, trustManagers, SecureRandom())
        return sslContext.socketFactory
    }

    fun getUrl() = mBaseUrl

    /**
     * The JVM name "url" avoids a clash with getUrl(). Both return the same base URL.
     */
    val url: String
        @JvmName("url") get() = mBaseUrl

    /**
     * Same as getApiService, including its caching rule.
     */
    fun <T> create(serviceClazz: Class<T>): T = getApiService(serviceClazz)

    /**
     * A null or empty token drops the header from later requests and stops caching new services.
     * Services already cached stay cached.
     */
    fun addAccessToken(accessToken: String?) {
        mAccessToken = accessToken
    }

    const val TAG = "ApiServiceManager"

    /**
     * Trust manager for API 24+, with the extended checks, verifying by the platform's trust store.
     */
    class NewX509 : X509ExtendedTrustManager() {
        /**
         * The socket and engine variants pass only the chain and auth type on to x509.
         */
        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) = x509.checkClientTrusted(chain, authType)
        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) = x509.checkServerTrusted(chain, authType)
        override fun getAcceptedIssuers(): Array<X509Certificate> = x509.acceptedIssuers
        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String, socket: Socket) = x509.checkClientTrusted(chain, authType)
        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String, socket: Socket) = x509.checkServerTrusted(chain, authType)
        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String, engine: SSLEngine) = x509.checkClientTrusted(chain, authType)
        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String, engine: SSLEngine) = x509.checkServerTrusted(chain, authType)
    }

    /**
     * Trust manager for older platforms, verifying by the platform's trust store.
     */
    class OldX509 : X509TrustManager by x509
}
