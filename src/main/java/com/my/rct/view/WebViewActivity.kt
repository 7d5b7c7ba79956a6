/*
 * Shows one fixed web page in a WebView with JavaScript enabled. A chrome client logs load
 * progress under the tag WebDebug. A view client keeps http and https navigation inside this
 * WebView and passes other schemes back to WebView's own handling. The WebView is destroyed
 * together with the activity.
 */
package com.my.rct.view

import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.my.base.databinding.WebViewActivityBinding
import com.my.rct.base.BaseActivity

class WebViewActivity: BaseActivity() {

    private val mBinding: WebViewActivityBinding by lazy { WebViewActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                Log.d("WebDebug","progress: $newProgress")
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?
            ) {
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }
        }
        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                // Returning true after loadUrl tells WebView the app handled the link, so the page
                // opens here and not in another app. Any other scheme returns false, and WebView
                // goes on to load it itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view?.loadUrl(url)
                    return true
                }
                return false
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler,
                error: SslError?
            ) {
                // The default implementation cancels the load on any SSL error.
                super.onReceivedSslError(view, handler, error)
            }
        }
        mBinding.webView.loadUrl("https://test.example/api/report/twocar/#/pages/health_check/health_check?report_id=31831&accessToken=ACCESS_TOKEN_PLACEHOLDER")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the WebView's internal resources; the WebView must not be used after this call.
        mBinding.webView.destroy()
    }
}
