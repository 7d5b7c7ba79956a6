package com.my.detection

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.my.detection.progress.DetectionViewModel
import com.my.rct.config.UserManager
import com.my.usedcar.detection.Drive
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import sdk.lib.module.DetectionContext
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.util.Collections
import kotlin.concurrent.thread

/**
 * The report page a finished whole-car run opens (flavors without the G500 pay panel go
 * straight there): its URL and user agent, history, share and download by flavor.
 */
@RunWith(RobolectricTestRunner::class)
class ReportPageTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    /** A clean car's whole-car run on flavor, up to its report page as the page has loaded. */
    private fun report(flavor: String): Triple<org.robolectric.android.controller.ActivityController<DetectionCommonHostActivity>, WebView, DetectionContext> {
        val host = Drive.run("京B3M661", flavor = flavor)
        Drive.until("固件升级成功")
        Drive.clickText("确定")
        val web = Drive.waitView<WebView>(R.id.web_view)
        val ctx = ViewModelProvider(host.get())[DetectionViewModel::class.java].mDetectionContext
        val url = System.getProperty("usedcar.api.url") + "/api/report/twocar/#/pages/car/car?id=${ctx.id}&token=" +
            UserManager.currentUser!!.accessToken + "&site=egb&history=1&sample=0"
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.userAgentString.endsWith(" site/$flavor"))
        // as the engine reports the page loaded (Robolectric's WebView loads nothing)
        shadowOf(web).webViewClient.onPageFinished(web, url)
        shadowOf(web).webChromeClient!!.onProgressChanged(web, 100)
        TestApp.idle()
        assertEquals(View.GONE, host.get().findViewById<View>(R.id.web_view_layout).visibility)
        assertEquals("全车勘验", Drive.view<TextView>(R.id.title_tv)!!.text)
        return Triple(host, web, ctx)
    }

    @Test
    fun t500DownloadsTheZipAndSharesToWeChat() {
        val (host, web, ctx) = report("T500")
        // the backend replacement serves the page's document and the report of its id for its token only
        val page = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertTrue(URL(page.scheme + "://" + page.authority + page.path).readText().contains("/api/v1/car/report/"))
        val report = Drive.answer("/api/v1/car/report/${ctx.id}", page.fragment!!.substringAfter("token=").substringBefore('&'))["data"].asJsonObject
        assertEquals(listOf(ctx.id.toString(), "京B3M661", "LYL3X15M3M2031478"), listOf("id", "carNumber", "carVin").map { report[it].asString })
        assertEquals("登录已过期，请重新登录", Drive.answer("/api/v1/car/report/${ctx.id}", "wrong-token")["message"].asString)
        assertEquals("下载", Drive.view<TextView>(R.id.download_tv)!!.text)
        Drive.clickText("下载")
        val saved = Drive.until("下载报告至").text.removePrefix("下载报告至").toString()
        assertTrue(saved.startsWith(File(Environment.getExternalStorageDirectory(), "快勘精灵/大众_京B3M661_LYL3X15M3M2031478_").path))
        assertEquals("PK", File(saved).readBytes().copyOf(2).toString(Charsets.US_ASCII))
        Drive.clickText("确定")
        // with the server gone the download fails without a crash
        TestBackend.stop()
        Drive.clickText("下载")
        Drive.until("无有效报告可下载")
        Drive.clickText("确定")
        TestBackend.restart()

        Drive.clickText("分享")
        assertEquals("请安装微信客户端", Drive.toast())
        // a WeChat is installed (not the genuine one: the open SDK refuses to hand it the page)
        TestApp.installWeChat()
        Drive.clickText("分享")
        // the page's share link was asked for
        Drive.wait("the share of report ${ctx.id}") {
            JsonParser.parseString(TestBackend.state.readText()).asJsonObject["shares"].asJsonObject.entrySet()
                .firstOrNull { it.value.asJsonObject["reportId"].asInt == ctx.id && it.value.asJsonObject["linked"].asBoolean }
        }

        // back goes through the page's history first, then leaves the run
        shadowOf(web).setCanGoBack(true)
        Drive.click(R.id.back_btn)
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(host.get().isFinishing)
        shadowOf(web).setCanGoBack(false)
        Drive.click(R.id.back_btn)
        assertTrue(host.get().isFinishing)
        Drive.close(host)
    }

    @Test
    fun g1000SharesAQrCode() {
        val (host, _, ctx) = report("G1000")
        Drive.clickText("分享")
        val qr = Drive.waitView<ImageView>(R.id.qrcode_img)
        val bitmap = Drive.wait("QR code") { (qr.drawable as? BitmapDrawable)?.bitmap }
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val text = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        val shared = Drive.backend("/api/v1/car/report/share/${ctx.id}?capability=SRS,DIAG,VIN,ODO,BMS,O2,ECU&linked=true&reportType=ceg").asString
        assertEquals(shared, text)
        Drive.click(R.id.close_btn)

        // closed while the share request hangs on a server that then drops it: nothing reaches the gone dialog
        TestBackend.stop()
        val held = Collections.synchronizedList(mutableListOf<Socket>())
        ServerSocket().use { silent ->
            silent.reuseAddress = true
            silent.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), System.getProperty("usedcar.api.url").substringAfterLast(':').toInt()))
            thread { runCatching { while (true) held += silent.accept() } }
            Drive.clickText("分享")
            Drive.wait("the share request") { held.firstOrNull() }
            Drive.click(R.id.close_btn)
            held.forEach { it.close() }
        }
        Drive.wait("the failed share") { ShadowLog.getLogs().firstOrNull { it.msg.startsWith("share throw exception") } }
        TestApp.idle()
        TestBackend.restart()
        Drive.close(host)
    }
}
