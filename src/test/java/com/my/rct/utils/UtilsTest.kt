/*
 * Checks the shared helpers directly: time formatting and day bounds, digests, command execution
 * and ping parsing, system-property reflection, toasts, telephony ids, the fast-click guard, the
 * WeChat API and plain HTTP gets. The HTTP gets run against the test backend, which is started
 * once for the class. Expected times are built with millis, so they follow the JVM's default time
 * zone.
 */
package com.my.rct.utils

import android.telephony.TelephonyManager
import android.view.Gravity
import com.my.rct.config.FlavorManager
import com.my.rct.net.ApiServiceManager
import com.my.rct.net.HttpRequestManager
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import com.haibin.calendarview.Calendar as DayBean

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    /**
     * Parses in the JVM's default time zone and returns epoch milliseconds.
     */
    private fun millis(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text)!!.time

    @Test
    fun timeFormatsAndDayBounds() {
        // The input is seconds: 3725 is 1 h 2 min 5 s, and 90000 is 25 h, so hours are not wrapped
        // at 24.
        assertEquals("01:02:05", TimeUtils.formatElapse(3725))
        assertEquals("25:00:00", TimeUtils.formatElapse(90000))
        assertEquals("2026年11月20日", TimeUtils.formatData("2026-11-20"))
        val t = millis("2026-03-05 07:08:09")
        assertEquals("20260305070809", TimeUtils.formatTime2Str(t))
        assertEquals("2026-03-05 07:08", TimeUtils.getFormatTime2Minute(t))
        assertEquals("2026-03-05", TimeUtils.getFormatTime2Date(t))
        assertEquals(t, TimeUtils.getTimeMils("2026-03-05 07:08:09"))
        with(TimeUtils.Companion) {
            assertEquals(t, "2026-03-05 07:08:09".toDateLong())
            // Unreadable text gives the time of the call, not 0.
            val now = System.currentTimeMillis()
            assertTrue("昨天".toDateLong() in now..now + 5000)
        }
        val day = DayBean().apply { year = 2026; month = 3; day = 5 }
        // DayBean months count from 1, so 3 is March; the bounds are in seconds, false giving the
        // day's first second and true its last.
        assertEquals(millis("2026-03-05 00:00:00") / 1000, TimeUtils.getStartTimestamp(day, false))
        assertEquals(millis("2026-03-05 23:59:59") / 1000, TimeUtils.getStartTimestamp(day, true))
    }

    @Test
    fun digestsAreLowercaseHexOfUtf8() {
        // The device account's password, as the serial login sends it.
        assertEquals("9d891366e6cc2d5d95f08ab625796721", MD5Utils.getMd5("SN20260001"))
        assertEquals("4983efd8404dd315a7fd28b51af1172f", MD5Utils.getMd5("沪A12345"))
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Utils.getMd5(""))
        // The SHA result is 40 hex digits, against 32 for MD5.
        assertEquals("02ae33e2ee5242ebf14fb930ccc20da5f8d5994f", EncodeUtils.shaEncode("沪A12345"))
    }

    @Test
    fun execRunsWithoutShellAndPingReadsLoopbackStatistics() {
        // No shell: quotes and pipes reach the program as they are.
        assertEquals("a 'b|c'\n", ExecUtils.getExecResultNoSu("echo a 'b|c'"))
        // A program that can't start gives an empty string instead of an error.
        assertEquals("", ExecUtils.getExecResultNoSu("no-such-program-here"))
        // Loopback answers in well under a millisecond with no loss; the average rounds to 0,
        // which the rules rate 一般 (only 1..50 is 良好).
        assertEquals("网络延迟0\n丢包率0.0\n网络状态一般", PingUtils.parseRTT("127.0.0.1"))
    }

    @Test
    fun reflectionReadsPropertiesAndSetsTheHostsCurrentFragment() {
        ShadowSystemProperties.override("ro.serialno", "SN20260001")
        assertEquals("SN20260001", ReflectUtils.getSerialNo())
        ShadowSystemProperties.override("ro.board.platform", "mt6765")
        // The board name comes back upper-cased.
        assertEquals("MT6765", ReflectUtils.getPlatform())
        // The splash's view sets MainActivity.mCurrentFragment, which back presses go to.
        val main = TestApp.launch().get()
        val field = main.javaClass.getDeclaredField("mCurrentFragment").apply { isAccessible = true }
        // Right after launch, the current fragment is the splash one.
        assertEquals("AppSplashFragment", field.get(main).javaClass.simpleName)
    }

    @Test
    fun toastTelephonyWeChatAndClickRules() {
        ToastUtils.showToast(TestApp.app, "产品说明文件不存在")
        assertEquals("产品说明文件不存在", ShadowToast.getTextOfLatestToast())
        // Toasts are centred.
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().gravity)

        val phone = shadowOf(TestApp.app.getSystemService(TelephonyManager::class.java))
        phone.setSubscriberId("460001234567890")
        phone.setMeid("A0000012345678")
        assertEquals("460001234567890", TelephonyUtils.getImsi(TestApp.app))
        assertEquals("A0000012345678", TelephonyUtils.getMeid(TestApp.app))
        phone.setReadPhoneStatePermission(false)
        assertNull(TelephonyUtils.getImsi(TestApp.app))
        // Without the phone-state permission the IMSI is null but the MEID is an empty string, so
        // the two getters report the missing value differently.
        assertEquals("", TelephonyUtils.getMeid(TestApp.app))

        // Taps within 500 ms of the last accepted one are dropped; a dropped one doesn't count.
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        // An hour past any earlier tap, this one is accepted.
        assertFalse(AppUtils.isFastClick())
        ShadowSystemClock.advanceBy(Duration.ofMillis(300))
        // 300 ms later: dropped.
        assertTrue(AppUtils.isFastClick())
        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        // 500 ms after the accepted tap, though only 200 ms after the dropped one: accepted, so
        // the interval runs from the last accepted tap.
        assertFalse(AppUtils.isFastClick())
        // Registered at start; asking for a sign-in with no WeChat on the device does nothing.
        assertTrue(WeChatUtils.wxApi != null)
        WeChatUtils.sendWecChatReq()
        // Tests run as the G500 flavor.
        assertEquals("G500", FlavorManager.flavor)
        assertFalse(AppUtils.isG1000(TestApp.app) || AppUtils.isVrc(TestApp.app))
    }

    @Test
    fun httpRequestManagerGetsBodiesAndNullWhenUnreachable() {
        // Returns the body as a string; the brand list is JSON with code 0.
        val brands = HttpRequestManager.getHttpResult(ApiServiceManager.getUrl() + "/api/v1/car/types?group=brand")!!
        assertTrue(brands.startsWith("{\"code\":0") && brands.contains("奥迪"))
        // An unreachable URL gives null rather than an exception.
        assertNull(HttpRequestManager.getHttpResult("http://127.0.0.1:1/"))
        // Brand logos, as the brand picker asks for them, are images on the same host.
        val logo = Constants.getBrandUrl(ApiServiceManager.getUrl(), "奥迪")
        // The brand name is percent-encoded as UTF-8 bytes in the path.
        assertTrue(logo.endsWith("/static/brand/%E5%A5%A5%E8%BF%AA.png"))
        // The body is decoded as text, so the first byte of the PNG signature, which is not valid
        // UTF-8, becomes U+FFFD before "PNG".
        assertTrue(HttpRequestManager.getHttpResult(logo)!!.startsWith("\uFFFDPNG"))
    }
}
