/*
 * Checks four view helpers under Robolectric without going through any app screen. Most tests
 * build a bare AppCompatActivity and inspect its views through Robolectric shadows; the web test
 * builds WebViewActivity itself. The title layout is set as content so TitleBar.Builder can bind
 * to its three buttons. The ring is drawn into a bitmap canvas so the shadow canvas records every
 * arc and piece of text. Span tests read spans back by character range.
 */
package com.my.rct.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.my.base.R
import com.my.settings.databinding.UpgradeProgressDialogBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The title bar, web activity, download ring and clickable spans: the ring as the upgrade dialog
 * holds it, the others by short examples (no screen of the app shows them).
 */
@RunWith(RobolectricTestRunner::class)
class ViewsTest {

    @Test
    fun titleBarPutsTextsDrawablesAndClicksOnItsButtons() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(R.layout.title_bar)
        val left = activity.findViewById<TextView>(R.id.left_btn)
        val center = activity.findViewById<TextView>(R.id.center_btn)
        val right = activity.findViewById<TextView>(R.id.right_btn)
        val clicks = mutableListOf<String>()
        // The builder works on the views already in the activity's content, so the three TextViews
        // fetched above see its texts, drawable and listeners once build() runs.
        TitleBar.Builder(activity).title("检测报告").leftText("返回").leftDrawable(R.drawable.ic_back)
            .leftClickListener { clicks += "back" }.rightText("分享").rightClickListener { clicks += "share" }.build()
        assertEquals(listOf("返回", "检测报告", "分享"), listOf(left.text, center.text, right.text).map { it.toString() })
        assertEquals(View.VISIBLE to View.VISIBLE, left.visibility to right.visibility)
        // compoundDrawables[0] is the start drawable, so the back icon sits beside the left text.
        // The right button, given only text, has none.
        assertNotNull(left.compoundDrawables[0])
        assertNull(right.compoundDrawables[0])
        left.performClick()
        right.performClick()
        assertEquals(listOf("back", "share"), clicks)

        // A drawable alone is the background; unset listeners are removed; the title stays.
        TitleBar.Builder(activity).rightDrawable(R.drawable.ic_back).build()
        assertNotNull(right.background)
        assertNull(left.background)
        assertFalse(left.hasOnClickListeners() || right.hasOnClickListeners())
        assertEquals("检测报告", center.text.toString())
    }

    @Test
    fun webActivityLoadsItsPageAndKeepsWebLinksInside() {
        val controller = Robolectric.buildActivity(WebViewActivity::class.java).setup()
        val web = controller.get().findViewById<WebView>(R.id.web_view)
        // Started with no extras, the activity loads this fixed report page with JavaScript
        // enabled.
        val page = "https://test.example/api/report/twocar/#/pages/health_check/health_check?report_id=31831&accessToken=ACCESS_TOKEN_PLACEHOLDER"
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        val client = shadowOf(web).webViewClient
        // Returning true while lastLoadedUrl changes shows the client loads http links in this
        // same WebView. The non-http scheme returns false and leaves the last URL unchanged.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1/report"))
        assertEquals("http://127.0.0.1/report", shadowOf(web).lastLoadedUrl)
        assertFalse(client.shouldOverrideUrlLoading(web, "weixin://dl/business"))
        assertEquals("http://127.0.0.1/report", shadowOf(web).lastLoadedUrl)
        // destroy() runs the activity's onDestroy, which has to destroy the WebView for the next
        // assertion to pass.
        controller.destroy()
        assertTrue(shadowOf(web).wasDestroyCalled())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    fun downloadRingDrawsOneArcPerPercentFromTwelveOClock() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val ring = UpgradeProgressDialogBinding.inflate(activity.layoutInflater).downloadProgressView
        // Gives the ring a 400x400 size, because without a layout it has no bounds to draw in.
        ring.layout(0, 0, 400, 400)
        fun draw(progress: Int): Canvas {
            ring.setProgress(progress)
            return Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)).also { ring.draw(it) }
        }
        // At 50 the ring draws 51 arcs, numbered 0 through 50. Arc 0 starts at -90°, which is
        // twelve o'clock. Arc 50 starts at -90 + 50 × 3.6 = 90°, so each step turns 3.6°. Its
        // sweep of 1.35° leaves a gap before the next arc. The number and the % sign are drawn as
        // two separate texts.
        val half = shadowOf(draw(50))
        assertEquals(51, half.arcPaintHistoryCount)
        assertEquals(-90f, half.getDrawnArc(0).startAngle, 0.01f)
        assertEquals(90f, half.getDrawnArc(50).startAngle, 0.01f)
        assertEquals(1.35f, half.getDrawnArc(50).sweepAngle, 0.01f)
        assertEquals(listOf("50", "%"), (0 until half.textHistoryCount).map { half.getDrawnTextEvent(it).text })
        // 100 gives 101 arcs, and a negative progress draws none.
        assertEquals(101, shadowOf(draw(100)).arcPaintHistoryCount)
        assertEquals(0, shadowOf(draw(-1)).arcPaintHistoryCount)
    }

    @Test
    fun spansTintAndMakeClickableTheirRanges() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = TextView(activity)
        val clicked = mutableListOf<String>()
        val text = "请阅读《隐私政策》和《用户协议》"
        // Ranges are end-exclusive. Characters 3 to 8 are the first bracketed title and characters
        // 10 to 15 are the second, so the character at index 9 between them has neither span.
        val two = ViewStyleUtils.setTextViewSpannable(text, Color.RED, Color.BLUE, 3, 9, { clicked += "policy" }, 10, 16, { clicked += "agreement" })
        assertEquals(listOf(Color.RED), two.getSpans(3, 9, ForegroundColorSpan::class.java).map { it.foregroundColor })
        assertEquals(listOf(Color.BLUE), two.getSpans(10, 16, ForegroundColorSpan::class.java).map { it.foregroundColor })
        // The plain prefix before the first range has no clickable span.
        assertEquals(0, two.getSpans(0, 3, ClickableSpan::class.java).size)
        // The spans are clicked in reverse order, and the list order shows each span calls its own
        // lambda.
        two.getSpans(10, 16, ClickableSpan::class.java).single().onClick(view)
        two.getSpans(3, 9, ClickableSpan::class.java).single().onClick(view)
        assertEquals(listOf("agreement", "policy"), clicked)

        // The last four characters are the link; the first four and the middle get their greys.
        val one = ViewStyleUtils.setTextViewSpannable("当前账户余额不足立即充值") { clicked += "recharge" }
        // Lists the foreground colors of the spans covering one character. Index 4 returns none,
        // so no color span covers that character.
        fun color(at: Int) = one.getSpans(at, at + 1, ForegroundColorSpan::class.java).map { it.foregroundColor }
        assertEquals(listOf(listOf(Color.parseColor("#222222")), listOf(), listOf(Color.parseColor("#666666")), listOf(Color.parseColor("#1c68ff"))),
            listOf(color(0), color(4), color(5), color(8)))
        one.getSpans(8, 12, ClickableSpan::class.java).single().onClick(view)
        assertEquals("recharge", clicked.last())
        // A text that is only the four-character link makes the call throw.
        assertTrue(runCatching { ViewStyleUtils.setTextViewSpannable("立即充值") {} }.isFailure)
    }
}
