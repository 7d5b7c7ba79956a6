/*
 * Hosts a remote single-page report app in a WebView, opening its car_price route with the current
 * user's access token, while serving matching scripts, styles and PNG images from the app's
 * bundled assets. onViewCreated sets up the WebView, then attaches a progress listener and the
 * intercepting client, and only then loads the URL. The page URL and the interceptor both build
 * their paths from the same lazily resolved host prefix. Back presses and the title back button
 * step back through the WebView history before popping the navigation stack, and onDestroy
 * releases the WebView.
 */
package com.my.usedcar.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebViewClientCompat
import com.my.rct.base.BaseFragment
import com.my.rct.config.FlavorManager
import com.my.rct.config.UserManager
import com.my.rct.net.ApiServiceManager
import com.my.usedcar.databinding.FragmentCarPriceBinding

class CarPriceFragment : BaseFragment(), View.OnClickListener {
    /**
     * Resolved once on first read and then reused, so the loaded URL and the paths stripped in the
     * interceptor share one host string.
     */
    private val mUrlPrefix: String by lazy {
        ApiServiceManager.getPageHost("https://www.carreport.example")
    }

    /**
     * Inflated on first access with the fragment's layoutInflater; later reads return the same
     * views, which onCreateView hands back without using the container.
     */
    private val mBinding: FragmentCarPriceBinding by lazy {
        FragmentCarPriceBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.commonTitleLayout2.titleTv.text = "车辆估值"
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)
        // Everything after the "#" is a client-side route, so the token travels in the fragment
        // part that the page script reads rather than in the HTTP request line.
        val url = "${mUrlPrefix}/api/report/car_check/#/pages/car_price/car_price?accessToken=${UserManager.currentUser?.accessToken}"

        // Appending keeps the default user agent and adds " site/<flavor>" for the page to read.
        mBinding.webView.settings.userAgentString = "${mBinding.webView.settings.userAgentString} site/${FlavorManager.flavor}"
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.settings.domStorageEnabled = true
        mBinding.webView.settings.databaseEnabled = true
        mBinding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress can reach 100 again after later navigations; this block only sets fixed
                // values, so repeats are harmless.
                mBinding.loadProgressBar.progress = newProgress
                if (newProgress == 100) {
                    mBinding.webViewLayout.visibility = View.GONE
                    mBinding.commonTitleLayout.titleTv.text = "车辆估值"
                    mBinding.commonTitleLayout.confirmTv.visibility = View.INVISIBLE
                }
            }
        }
        // Set before loadUrl so the first page's resource requests already pass through the
        // interceptor.
        mBinding.webView.webViewClient = LocalContentWebViewClient()
        mBinding.webView.loadUrl(url)
    }

    /**
     * Only the title back button is handled; any other view falls through the when without effect.
     */
    override fun onClick(v: View?) {
        when(v) {
            mBinding.commonTitleLayout.backBtn -> {
                if (mBinding.webView.canGoBack()) {
                    mBinding.webView.goBack()
                } else {
                    findNavController().popBackStack()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this the WebView must not be used again.
        mBinding.webView.destroy()
    }

    /**
     * Uses the same history-first logic as the back button and returns true in both branches.
     */
    override fun onBackPressed(): Boolean {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            findNavController().popBackStack()
        }
        return true
    }

    // Serves the page's scripts, styles and images from bundled assets when available.
    inner class LocalContentWebViewClient : WebViewClientCompat() {
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest
        ): WebResourceResponse? {
            // Called for every resource the WebView requests, off the main thread.
            val url = request.url.toString()

            if (url.endsWith(".js") || url.endsWith("css")) {
                // Example: "<prefix>/api/report/car_check/static/js/app.js" becomes "js/app.js"
                // and is opened from assets; a URL on another host keeps its full text, the open
                // fails and the request goes to the network.
                val localUrl = url.replace("${mUrlPrefix}/api/report/car_check/static/", "")
                return try {
                    val inputStream = requireContext().assets.open(localUrl)
                    // Anything in this branch that does not end in ".js" is served as CSS.
                    val mimeType = if (localUrl.endsWith(".js")) {
                        "application/javascript"
                    } else {
                        "text/css"
                    }
                    // The open stream is handed to the WebView, which reads the response body from
                    // it.
                    WebResourceResponse(mimeType, "utf-8", inputStream)
                } catch (e: Exception) {
                    // A missing asset or a detached fragment (requireContext throws) both end up
                    // here and fall back to normal loading.
                    super.shouldInterceptRequest(view, request)
                }
            } else if (url.endsWith(".png")) {
                // Example: "<prefix>/api/report/car_check_img/icon.png" is looked up as "icon.png"
                // in assets.
                val localUrl = url.replace("${mUrlPrefix}/api/report/car_check_img/", "")
                return try {
                    val inputStream = requireContext().assets.open(localUrl)
                    val mimeType = "image/png"
                    WebResourceResponse(mimeType, "utf-8", inputStream)
                } catch (e: Exception) {
                    super.shouldInterceptRequest(view, request)
                }
            }

            // Requests that are not scripts, styles or PNGs load normally.
            return super.shouldInterceptRequest(view, request)
        }
    }
}
