/*
 * Checks the three web tool pages opened from the menu. For each button it checks the page URL and
 * user agent, the WebViewClient's serving of assets, the loading cover, and back navigation
 * through page history before returning to the menu. For the VIN query, the backend replacement
 * also serves the page document and answers VIN lookups. Client callbacks are called directly
 * through Robolectric's WebView shadow, and request builds the minimal WebResourceRequest they
 * take. Each pass ends on the menu, where the next pass starts.
 */
package com.my.usedcar.tools

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.my.rct.config.UserManager
import com.my.usedcar.R
import com.my.usedcar.detection.Drive
import com.my.usedcar.menu.AppMenuFragment
import com.my.usedcar.report.UiTesting
import com.my.usedcar.report.UiTesting.click
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ToolPagesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    /**
     * Only getUrl depends on the argument; the other members are fixed values for a plain GET
     * sub-resource.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun toolPagesLoadWithTokenServeAssetsAndGoBackThroughHistory() {
        val activity = UiTesting.menu()
        val token = UserManager.currentUser!!.accessToken
        val host = System.getProperty("usedcar.api.url")
        val site = "$host/api/report/car_check/"
        listOf(
            Triple(R.id.car_check_layout, "车型支持", "#/pages/index/index?accessToken=$token"),
            Triple(R.id.vin_query_layout, "VIN查询", "#/pages/index/index?accessToken=$token&title_type=vin"),
            Triple(R.id.car_assessed_layout, "车辆估值", "#/pages/car_price/car_price?accessToken=$token"),
        ).forEach { (button, title, route) ->
            click(activity.findViewById<View>(button))
            // Any shown fragment other than the menu counts as the opened page.
            val page = TestApp.waitFor { UiTesting.shown(activity)?.takeIf { it !is AppMenuFragment } }.requireView()
            val web = page.findViewById<WebView>(R.id.web_view)
            val engine = shadowOf(web)
            assertEquals(site + route, engine.lastLoadedUrl)
            assertTrue(web.settings.userAgentString, web.settings.userAgentString.endsWith(" site/G500"))
            // the backend replacement serves the VIN query's document and answers it with the page's token
            if (title == "VIN查询") {
                assertTrue(URL(site).readText().contains("<script src=\"static/js/app.js\">"))
                // The token is read back from the URL fragment, from after accessToken= up to the
                // next &, or to the end when nothing follows.
                val pageToken = Uri.parse(engine.lastLoadedUrl).fragment!!.substringAfter("accessToken=").substringBefore('&')
                // One VIN resolves to a vehicle name, and the other gets the backend's message for
                // an unsupported model.
                val car = Drive.answer("/api/v1/car/vehicle/vin_parse?vin=LHC7S20T8K1008625", pageToken)["data"].asJsonObject
                assertEquals("华驰S7 2019款 2.0T 自动豪华型", car["vehicleName"].asString)
                assertEquals("该车型暂不支持", Drive.answer("/api/v1/car/vehicle/vin_parse?vin=LSGTC52U27Y012345", pageToken)["message"].asString)
            }

            // The page's scripts, styles and pictures come from the app's assets when it has them.
            val client = engine.webViewClient
            // A URL under the site's static/ folder maps to the asset path without static/, and
            // one under car_check_img maps to the asset root. Each answer carries the MIME type of
            // its file's extension.
            listOf(
                Triple(site + "static/js/app.js", "js/app.js", "application/javascript"),
                Triple(site + "static/css/app.css", "css/app.css", "text/css"),
                Triple("$host/api/report/car_check_img/logo.png", "logo.png", "image/png"),
            ).forEach { (url, asset, type) ->
                val answer = client.shouldInterceptRequest(web, request(url))!!
                assertEquals(type, answer.mimeType)
                assertArrayEquals(activity.assets.open(asset).readBytes(), answer.data.readBytes())
            }
            // A file that the assets lack gets null, which leaves the WebView to load it itself.
            assertNull(client.shouldInterceptRequest(web, request(site + "static/js/missing.js")))
            // The same file with a query string also gets null.
            assertNull(client.shouldInterceptRequest(web, request(site + "static/js/app.js?v=2")))

            // Until the page has loaded, a cover with the title shows; then the page's own title bar.
            val cover = page.findViewById<View>(R.id.web_view_layout)
            val titleBar = page.findViewById<View>(R.id.common_title_layout)
            assertTrue(cover.isShown)
            assertEquals(title, cover.findViewById<TextView>(R.id.title_tv).text)
            // Progress 100 is what hides the cover.
            engine.webChromeClient.onProgressChanged(web, 100)
            assertFalse(cover.isShown)
            assertEquals(title, titleBar.findViewById<TextView>(R.id.title_tv).text)

            // Back walks the page's history first, then leaves for the menu.
            engine.pushEntryToHistory(engine.lastLoadedUrl)
            engine.pushEntryToHistory(site + "#/pages/car_price/car_price?step=2")
            click(titleBar.findViewById<View>(R.id.back_btn))
            assertEquals(1, engine.goBackInvocations)
            assertSame(page, UiTesting.shown(activity)!!.view)
            // System back then leaves the page for the menu, where the next pass clicks.
            activity.onBackPressed()
            TestApp.waitFor<AppMenuFragment> { UiTesting.shown(activity) as? AppMenuFragment }
        }
    }
}
