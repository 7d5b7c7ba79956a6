/*
 * Displays a report page in a WebView and drives the title bar, sharing and download around it.
 * Every setting comes from the argument Bundle that createBundle builds, and the same keys are
 * read back throughout, so the two must stay in step. onViewCreated configures the WebView and
 * loads the URL. LocalContentWebViewClient picks which title-bar buttons show for each finished
 * page and answers script, style and image requests from bundled assets. Clicks either share the
 * report through a dialog or WeChat, or download a zip through the activity-scoped view model.
 * Back presses walk the WebView history before leaving.
 */
package com.my.detection.html

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebViewClientCompat
import com.my.detection.R
import com.my.detection.databinding.FragmentWebViewBinding
import com.my.detection.share.ReportShareFragmentDialog
import com.my.detection.share.ReportShareViewModel
import com.my.rct.base.BaseFragment
import com.my.rct.config.FlavorManager
import com.my.rct.net.ApiServiceManager
import com.my.rct.net.ErrorMsg
import com.my.rct.net.SuccessfulMsg
import com.my.rct.utils.ApkUtils
import com.my.rct.utils.MaterialDialogsUtils
import com.my.rct.utils.WeChatUtils
import com.my.rct.view.LoadingDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import java.io.File
import java.io.InputStream

/**
 * One onClick handles the buttons of both commonTitleLayout and commonTitleLayout2.
 */
class WebViewFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set from the "exitActivityFlag" argument. Once the WebView has no history left, exit() uses
     * it to choose between finishing the activity and popping the navigation back stack.
     */
    private var mExitActivity = false

    /**
     * Host prefix stripped from request URLs in shouldInterceptRequest to turn them into asset
     * paths. For example, prefix + "/api/report/twocar/js/a.js" becomes "js/a.js".
     */
    private val mUrlPrefix: String by lazy {
        ApiServiceManager.getPageHost("https://www.reports.example")
    }

    /**
     * Scoped to the activity, so every fragment that asks that activity's provider for this class
     * gets this same instance.
     */
    private val mViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ReportShareViewModel::class.java)
    }

    /**
     * Inflated once per fragment instance rather than per view. onCreateView returns the same root
     * each time, and the WebView lives until onDestroy.
     */
    private val mBinding: FragmentWebViewBinding by lazy {
        FragmentWebViewBinding.inflate(layoutInflater)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflater and container are ignored. The root is returned unattached and the framework
        // adds it to the container.
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mExitActivity = requireArguments().getBoolean("exitActivityFlag", false)
        val reportUrl = requireArguments().getString("report_url")
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)
        mBinding.commonTitleLayout.shareTv.setOnClickListener(this)
        mBinding.commonTitleLayout.downloadTv.setOnClickListener(this)
        mBinding.commonTitleLayout2.titleTv.text = requireArguments().getString("report_desc")
        mBinding.commonTitleLayout2.backBtn.setOnClickListener(this)
        // The " site/<flavor>" suffix is added only when it is missing. A second onViewCreated on
        // the same kept WebView would otherwise stack the suffix again.
        if (!mBinding.webView.settings.userAgentString.endsWith(" site/" + FlavorManager.flavor)) {
            mBinding.webView.settings.userAgentString =
                mBinding.webView.settings.userAgentString + " site/" + FlavorManager.flavor
        }
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.settings.domStorageEnabled = true
        mBinding.webView.settings.databaseEnabled = true
        // Pages are always fetched fresh from the network. Requests answered from assets in
        // shouldInterceptRequest are unaffected.
        mBinding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                mBinding.loadProgressBar.progress = newProgress
                // Progress reaches 100 at the end of each page load. Each time, webViewLayout is
                // hidden and commonTitleLayout gets the report description and button labels
                // again; repeated calls just reassign the same values.
                if (newProgress == 100) {
                    mBinding.webViewLayout.visibility = View.GONE
                    mBinding.commonTitleLayout.titleTv.text =
                        requireArguments().getString("report_desc")
                    mBinding.commonTitleLayout.shareTv.text = "分享"
                    mBinding.commonTitleLayout.downloadTv.text = "下载"
                }
            }
        }
        // An inner class, so it reads this fragment's arguments, context and binding directly.
        mBinding.webView.webViewClient = LocalContentWebViewClient()
        // With no "report_url" argument nothing is loaded and the WebView stays blank.
        if (reportUrl != null) {
            mBinding.webView.loadUrl(reportUrl)
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // The WebView is released with the fragment, not the view, because the binding that owns
        // it lives that long.
        mBinding.webView.destroy()
    }

    inner class LocalContentWebViewClient : WebViewClientCompat() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // shareReportFlag false hides both buttons whatever the URL. createBundle defaults it
            // to true.
            if (!requireArguments().getBoolean("shareReportFlag")) {
                mBinding.commonTitleLayout.shareTv.visibility = View.INVISIBLE
                mBinding.commonTitleLayout.downloadTv.visibility = View.INVISIBLE
                return
            }
            // Download can show only on the "T500" flavor. On every other flavor this value keeps
            // it hidden.
            val downloadVisibility =
                if (FlavorManager.flavor != "T500") View.INVISIBLE else View.VISIBLE
            val reportLinked = requireArguments().getBoolean("report_linked")
            // The page is matched by substring, including the trailing "?", so a URL without a
            // query string falls to the last branch. On these four pages, reportLinked true hides
            // both buttons. With false, share shows, and download shows too on T500.
            if (url?.contains("/pages/health_check/health_check?") == true
                || url?.contains("/pages/collision_detection/collision_detection?") == true
                || url?.contains("/pages/assembly/assembly?") == true
                || url?.contains("/pages/mileage_fraud/mileage_fraud?") == true
            ) {
                mBinding.commonTitleLayout.shareTv.visibility =
                    if (reportLinked) View.INVISIBLE else View.VISIBLE
                mBinding.commonTitleLayout.downloadTv.visibility =
                    if (!reportLinked) downloadVisibility else View.INVISIBLE
            } else if (url?.contains("/pages/car/car?") == true) {
                mBinding.commonTitleLayout.shareTv.visibility = View.VISIBLE
                mBinding.commonTitleLayout.downloadTv.visibility = downloadVisibility
            } else {
                mBinding.commonTitleLayout.shareTv.visibility = View.INVISIBLE
                mBinding.commonTitleLayout.downloadTv.visibility = View.INVISIBLE
            }


        }

        // Serves report scripts, styles and images from the bundled assets when available
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest

        ): WebResourceResponse? {
            // The full URL string, query included, is matched below. A resource URL with a query
            // string therefore goes to the network.
            val uri = request.url.toString()
            // The second test has no dot, so any URL ending in "css" enters here. The MIME type is
            // then "application/javascript" for names ending ".js" and "text/css" for the rest.
            if (uri.endsWith(".js") || uri.endsWith("css")) {
                // If the URL lacks this prefix, replace leaves the whole URL in place, assets.open
                // throws, and the request falls through to the network.
                val fileName = uri.replace("$mUrlPrefix/api/report/twocar/", "")
                val wvr: WebResourceResponse
                try {
                    // A missing asset throws, and the catch hands the request back to the default
                    // handling. On success the opened stream is given to the WebView to read.
                    val stream: InputStream = requireContext().assets.open(fileName)
                    wvr = if (fileName.endsWith(".js")) {
                        WebResourceResponse("application/javascript", "utf-8", stream)
                    } else {
                        WebResourceResponse("text/css", "utf-8", stream)
                    }
                } catch (e: Exception) {
                    return super.shouldInterceptRequest(view, request)
                }
                return wvr
            }

            if (uri.endsWith(".png")) {
                // Only "/api/report/" is stripped here. A png under ".../api/report/twocar/x.png"
                // is therefore looked up as "twocar/x.png" in assets.
                val fileName = uri.replace("$mUrlPrefix/api/report/", "")
                val wvr: WebResourceResponse
                try {
                    val stream: InputStream = requireContext().assets.open(fileName)
                    wvr = WebResourceResponse("image/png", "utf-8", stream)
                } catch (e: Exception) {
                    return super.shouldInterceptRequest(view, request)
                }
                return wvr
            }
            return super.shouldInterceptRequest(view, request)
        }

    }

    /**
     * Every back press goes through exit(), so page history is stepped first. true is returned in
     * every case.
     */
    override fun onBackPressed(): Boolean {
        exit()
        return true
    }

    companion object {

        /**
         * Keys here must match those read in onViewCreated, onClick, share2WeChat and the client.
         * Car fields default to "", so a download name becomes for example "__VIN1_123.zip".
         * exitActivityFlag has no default and each caller must choose it.
         */
        fun createBundle(
            reportId: Int,
            capability: String?,
            linked: Boolean,
            url: String,
            detectionFeatureDesc: String,
            carBrand: String = "",
            carNumber: String = "",
            vin: String = "",
            exitActivityFlag: Boolean,
            shareReportFlag: Boolean = true
        ): Bundle {
            return Bundle().apply {
                putInt("report_id", reportId)
                putString("report_capability", capability)
                putBoolean("report_linked", linked)
                putString("report_url", url)
                putString("report_desc", detectionFeatureDesc)
                putBoolean("exitActivityFlag", exitActivityFlag)
                putBoolean("shareReportFlag", shareReportFlag)
                putString("car_brand", carBrand)
                putString("car_number", carNumber)
                putString("vin", vin)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.commonTitleLayout.backBtn -> {
                exit()
            }
            mBinding.commonTitleLayout2.backBtn -> {
                exit()
            }
            mBinding.commonTitleLayout.shareTv -> {
                // The "G1000" flavor shares through ReportShareFragmentDialog, shown on the child
                // fragment manager with the class's simple name as tag. Every other flavor goes to
                // WeChat.
                if (FlavorManager.flavor == "G1000") {
                    val reportId = requireArguments().getInt("report_id")
                    val capability = requireArguments().getString("report_capability")
                    val linked = requireArguments().getBoolean("report_linked")
                    ReportShareFragmentDialog(reportId, capability, linked).show(
                        childFragmentManager, ReportShareFragmentDialog::class.java.simpleName
                    )
                } else {
                    share2WeChat()
                }
            }
            mBinding.commonTitleLayout.downloadTv -> {
                // The loading dialog stays up until the download LiveData first delivers a result.
                val dialog = LoadingDialog.buildDialog(requireContext())
                dialog.show()
                val carBrand = requireArguments().getString("car_brand")
                val carNumber = requireArguments().getString("car_number")
                val vin = requireArguments().getString("vin")
                val id = requireArguments().getInt("report_id")
                // Flavors other than "G500" and "T500" fall to the last folder name.
                val folderName = when {
                    FlavorManager.flavor == "G500" -> {
                        "e估宝"
                    }
                    FlavorManager.flavor == "T500" -> {
                        "快勘精灵"
                    }
                    else -> {
                        "查e估"
                    }
                }

                // The folder sits at the root of external storage. The mkdirs result is not
                // checked.
                val dest = File(Environment.getExternalStorageDirectory().absolutePath + "/" + folderName)
                if (!dest.exists()) {
                    dest.mkdirs()
                }
                // Example: brand "A", number "B", vin "C" at 123 ms gives ".../A_B_C_123.zip". A
                // missing argument is null, and the template writes it as "null".
                val filePath = "${dest.absolutePath}/${carBrand}_${carNumber}_${vin}_${System.currentTimeMillis()}.zip"
                // The observer is tied to the view lifecycle. An empty result means no report
                // was written.
                mViewModel.downloadZip(id, filePath).observe(viewLifecycleOwner){
                    dialog.dismiss()
                    if (it.isNotEmpty()) {
                        MaterialDialogsUtils.showNeutralDialog(
                            requireActivity(),
                            "提示",
                            "下载报告至${filePath}",
                            "确定"
                        ) { _, _ -> }
                    } else {
                        MaterialDialogsUtils.showNeutralDialog(
                            requireActivity(),
                            "提示",
                            "无有效报告可下载",
                            "确定"
                        ) { _, _ -> }
                    }
                }



            }
        }
    }

    private fun share2WeChat() {
        // Stops with a toast when the WeChat package is not installed, before any arguments or
        // requests are read.
        if (!ApkUtils.isInstallApp(requireContext(), "com.tencent.mm")) {
            Toast.makeText(requireContext(), "请安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }
        val reportId = requireArguments().getInt("report_id")
        val capability = requireArguments().getString("report_capability")
        val linked = requireArguments().getBoolean("report_linked")
        val carNumber = requireArguments().getString("car_number")
        val vin = requireArguments().getString("vin")
        // A SuccessfulMsg carries the share link as a String in result. Any other message is cast
        // to ErrorMsg and its message is shown in a toast.
        mViewModel.getUrl(reportId, capability, linked).observe(viewLifecycleOwner) { msg ->
            if (msg is SuccessfulMsg) {
                // The thumbnail is chosen by flavor: T500 has its own drawable and every other
                // flavor shares one.
                val bitmap =
                    if (FlavorManager.flavor == "T500") BitmapFactory.decodeResource(
                        resources,
                        R.drawable.t500_wechat_share
                    ) else BitmapFactory.decodeResource(
                        resources,
                        R.drawable.used_car_wechat_share
                    )
                // A missing car number or vin appears as "null" in the description.
                shareWeb(
                    requireContext(),
                    "$carNumber \n $vin",
                    msg.result as String,
                    bitmap
                )
            } else {
                Toast.makeText(
                    requireContext(),
                    (msg as ErrorMsg).message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun shareWeb(
        context: Context,
        description: String,
        url: String,
        bitmap: Bitmap
    ) {
        // Builds a webpage-link message with a fixed title, the given description and a thumbnail,
        // then hands it to the WeChat API object from WeChatUtils. The sendReq result is not
        // checked.
        val api = WeChatUtils.createWeChatApi(context)
        val webPage = WXWebpageObject()
        webPage.webpageUrl = url
        val msg = WXMediaMessage(webPage)
        msg.title = "全车勘验"
        msg.description = description
        msg.setThumbImage(bitmap)
        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.message = msg
        // WXSceneSession sends to a chat chosen in WeChat rather than posting to the timeline or
        // favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    private fun exit() {
        // WebView history is used up first. Only then does the screen close, by finishing the
        // activity when mExitActivity is set or popping the navigation stack otherwise.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            if (mExitActivity) {
                requireActivity().finish()
            } else {
                findNavController().popBackStack()
            }
        }


    }

}
