/*
 * Calls the app's Retrofit services directly against the backend replacement, which is started
 * once for the class, with the app reset before each test. login signs in by SMS using the code
 * read back from TestBackend, then registers the token with ApiServiceManager so that later calls
 * run as that user. freshPhone gives tests that change user state a random number of their own,
 * while the seeded user 13800000001 backs the reports and the dongle already bound. Each test
 * checks one job's success and the refusal messages and codes the app branches on.
 */
package com.my.usedcar.net

import com.my.detection.net.DetectionApiService
import com.my.rct.net.ApiServiceManager
import com.my.rct.utils.Constants
import com.my.settings.net.SettingsApiService
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.lib.module.LoginToken
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.random.Random

/**
 * The app's own Retrofit services (ApiServiceManager, base URL from the setting) against the
 * backend replacement: one test per job it serves, and the refusals the app branches on.
 */
@RunWith(RobolectricTestRunner::class)
class BackendApiTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    /**
     * Getters, so each use asks ApiServiceManager for the service afresh instead of keeping one
     * instance across tests.
     */
    private val api get() = ApiServiceManager.getApiService(ApiService::class.java)
    private val settings get() = ApiServiceManager.getApiService(SettingsApiService::class.java)
    private val detection get() = ApiServiceManager.getApiService(DetectionApiService::class.java)

    @Before
    fun setUp() = TestApp.reset()

    /** A phone no other test uses. */
    private fun freshPhone() = "139" + Random.nextInt(10_000_000, 99_999_999)

    /** Signs in by SMS as LoginViewModel.phoneLogin does and keeps the token for what follows. */
    private suspend fun login(phone: String): LoginToken {
        // The verify key from the SMS request and the SMS code for that phone must go together
        // into login.
        val key = api.getVerifyCode(phone, Constants.CURRENT_SITE)!!.data.verifyKey
        val token = api.login(phone, key, TestBackend.smsCode(phone))!!.data
        ApiServiceManager.addAccessToken(token.accessToken)
        return token
    }

    /**
     * Local date-times are read in the JVM's default zone before being turned into epoch
     * milliseconds, the form the report filters take.
     */
    private fun millis(time: String) =
        LocalDateTime.parse(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun smsLoginGivesTokenAndWrongCodeOrNoTokenIsRefused() = runBlocking {
        // The base URL comes from the system property that TestBackend.start sets.
        assertEquals(System.getProperty("usedcar.api.url"), ApiServiceManager.getUrl())
        val key = api.getVerifyCode("13800000001", Constants.CURRENT_SITE)!!.data.verifyKey
        val code = TestBackend.smsCode("13800000001")
        // Picks a code certain to differ from the real one: 000001 if the real code is 000000,
        // else 000000.
        val wrong = api.login("13800000001", key, if (code == "000000") "000001" else "000000")!!
        assertFalse(wrong.isSuccessful)
        assertEquals("短信校验码错误", wrong.message)
        // Without a token the user's endpoints refuse.
        val refused = api.getObdInfo()
        // The HTTP 401 arrives as the response's code, with no data, rather than as a thrown
        // error.
        assertEquals(401, refused.code)
        assertNull(refused.data)

        val token = api.login("13800000001", key, code)!!.data
        assertEquals(7200L, token.expireIn)
        assertEquals("13800000001", token.userInfo.phone)
        assertEquals("示例二手车检测中心", token.companyInfo.nickname)
        ApiServiceManager.addAccessToken(token.accessToken)
        val obd = api.getObdInfo().data
        assertEquals("A1B2C3D4E5F6", obd.pn)
        assertEquals(2, obd.authStatus)
        // The code was used up.
        assertEquals("短信校验码错误", api.login("13800000001", key, code)!!.message)
        // The username/password form: the password is the MD5 of the name.
        val device = api.serialLogin("SN20260001", "0".repeat(32))!!
        assertEquals("用户名或密码错误", device.message)
        val ok = api.serialLogin("SN20260001", com.my.rct.utils.MD5Utils.getMd5("SN20260001"))!!.data
        assertEquals("SN20260001", ok.deviceInfo.pn)
    }

    @Test
    fun weChatCodeBoundLogsInUnboundBindsWithSmsCode() = runBlocking {
        // A code the backend has bound logs in at once and returns a non-empty token.
        val bound = api.weChatLogin("wx-bound-code", 4, null, null, null)!!
        assertEquals(0, bound.code)
        assertEquals("13800000002", bound.data.user.phone)
        assertTrue(bound.data.accessToken.isNotEmpty())

        // A random code, so no earlier run can have bound it.
        val code = "wx-" + freshPhone()
        val unbound = api.weChatLogin(code, 4, null, null, null)!!
        assertTrue(unbound.code != 0)
        assertNull(unbound.data)

        val phone = freshPhone()
        val key = api.getVerifyCode(phone, Constants.CURRENT_SITE)!!.data.verifyKey
        // With phone, key and a wrong SMS code the binding is refused; the right code binds, and
        // afterwards the code alone logs in as that phone.
        assertEquals("短信校验码错误", api.weChatLogin(code, 4, phone, key, "x")!!.message)
        val joined = api.weChatLogin(code, 4, phone, key, TestBackend.smsCode(phone))!!
        assertEquals(phone, joined.data.user.phone)
        assertEquals(phone, api.weChatLogin(code, 4, null, null, null)!!.data.user.phone)

        // Unbinding WeChat acts on the signed-in user, so the token from the binding is registered
        // first; after it the code is refused again.
        ApiServiceManager.addAccessToken(joined.data.accessToken)
        assertTrue(settings.wxUnbind().isSuccessful)
        assertTrue(api.weChatLogin(code, 4, null, null, null)!!.code != 0)
    }

    @Test
    fun bindAndUnbindKeepTheUsersDongle() = runBlocking {
        val phone = freshPhone()
        login(phone)
        // A fresh user starts with no dongle, so unbinding is refused, a too-short pn is refused,
        // and the pn the seeded user holds is refused as taken.
        assertNull(settings.getObdInfo().data)
        assertEquals("未绑定设备", settings.deviceUnbind().message)
        assertFalse(settings.deviceBind(Constants.CURRENT_SITE, "short").isSuccessful)
        assertEquals("该设备已被其他用户绑定", settings.deviceBind(Constants.CURRENT_SITE, "A1B2C3D4E5F6").message)

        // freshPhone gives 139 plus eight digits, eleven characters in all, and the T makes
        // twelve.
        val pn = "T" + phone // 12 characters
        val user = settings.deviceBind(Constants.CURRENT_SITE, pn).data
        assertEquals(pn, user.obdPN)
        assertEquals(pn, user.obdInfo.pn)
        // The newly bound dongle reports 10 uses left.
        assertEquals(10, settings.getUserSelfInfo().data.obdInfo.leftUsage)
        assertEquals(pn, settings.getObdInfo().data.pn)

        val after = settings.deviceUnbind()
        assertTrue(after.isSuccessful)
        // After unbinding, obdPN is an empty string, not null, while obdInfo is null.
        assertEquals("", after.data.obdPN)
        assertNull(after.data.obdInfo)
        assertNull(settings.getObdInfo().data)
    }

    @Test
    fun reportsArePagedNewestFirstAndFiltered() = runBlocking {
        val user = login("13800000001").userInfo
        // The seeded reports lie in this window; reports of other tests are dated now.
        val since = millis("2026-11-01T00:00:00")
        val until = millis("2026-12-01T23:59:59")
        fun guidEnd(page: sdk.lib.module.ResponseInfo<List<sdk.lib.module.ReportInfo>>?) =
            page!!.data.map { it.reportGuid.takeLast(2) }

        // Pages of two over the three seeded reports give two pages: 03 and 02 on page 1 and 01 on
        // page 2, newest first.
        val first = api.getAllReportInfo(user.id, null, null, since, until, 1, 2, "", Constants.CURRENT_SITE)
        assertEquals(listOf("03", "02"), guidEnd(first))
        assertEquals(1, first!!.pagination.currentPage)
        assertEquals(2, first.pagination.pageCount)
        val second = api.getAllReportInfo(user.id, null, null, since, until, 2, 2, "", Constants.CURRENT_SITE)
        assertEquals(listOf("01"), guidEnd(second))

        // A brand keyword selects only 02, and a plate fragment selects only 01.
        assertEquals(listOf("02"), guidEnd(api.getAllReportInfo(user.id, null, null, since, until, 1, 10, "丰田", "egb")))
        assertEquals(listOf("01"), guidEnd(api.getAllReportInfo(user.id, null, null, since, until, 1, 10, "京a1", "egb")))
        // Ending the window earlier drops 03 and keeps the newest-first order of the rest.
        val november = api.getAllReportInfo(user.id, null, null, since, millis("2026-11-30T23:59:59"), 1, 10, null, "egb")
        assertEquals(listOf("02", "01"), guidEnd(november))
        assertEquals(0, november!!.data[0].paid)
        // A keyword that matches nothing gives a page count of 0.
        assertEquals(0, api.getAllReportInfo(user.id, null, null, since, until, 1, 10, "无此车", "egb")!!.pagination.pageCount)
    }

    @Test
    fun reportDownloadsAnswerCodeMinusOneWhileNotReady() = runBlocking {
        login("13800000001")
        // No start bound and the window's end as upper bound; the ready and pending reports are
        // told apart by the last two characters of their guids.
        val reports = api.getAllReportInfo(null, null, null, null, millis("2026-12-01T23:59:59"), 1, 10, null, "egb")!!.data
        val ready = reports.first { it.reportGuid.endsWith("01") }.id
        val pending = reports.first { it.reportGuid.endsWith("03") }.id

        // A PDF starts with %PDF and a zip with PK, so the first bytes show that a real file came
        // back.
        val pdf = detection.downloadPdf(ready, "SRS", "pdf").execute().body()!!.bytes()
        assertEquals("%PDF", String(pdf, 0, 4))
        val zip = detection.downloadZip(ready).execute().body()!!.bytes()
        assertEquals("PK", String(zip, 0, 2))
        // For a report not yet ready, the download body is a JSON error with code -1 instead of a
        // file.
        assertTrue(detection.downloadPdf(pending, "SRS", "pdf").execute().body()!!.string().contains("\"code\":-1"))
        assertEquals(-1, detection.shareReport(pending, "SRS", false).code)
        assertTrue(detection.shareReport(ready, "SRS", false).data.startsWith("https://"))
    }

    @Test
    fun invoiceMarksPaidOrdersAndRefusesWrongForms() = runBlocking {
        login(freshPhone())
        val orders = settings.getOrderList().data
        // Of the fresh user's orders, exactly two have payStatus 2 and invoiceStatus 0, and their
        // prices add up to 339.73.
        val paid = orders.filter { it.payStatus == 2 && it.invoiceStatus == 0 }
        assertEquals(2, paid.size)
        val ids = paid.joinToString(",") { it.id }
        val total = paid.sumOf { it.price }
        assertEquals(339.73, total, 0.001)
        // Every invoice field is fixed except the order ids, the amount and the email.
        suspend fun invoice(ids: String, amount: Double, email: String = "a@b.cn") =
            settings.invoice(ids, 1, "2026-12-01 10:00:00", 1, "示例公司", "91310000", "", "", "", "", "", amount, email)

        val open = orders.first { it.payStatus == 0 }.id
        // An order with payStatus 0 is refused, even when the amount is that order's own price.
        assertTrue(invoice(open, orders.first { it.payStatus == 0 }.price).message.startsWith("订单未完成"))
        // The amount must equal the orders' total, and the email must be well formed; only the
        // full call with the right total succeeds.
        assertEquals("开票金额与订单金额不一致", invoice(ids, 100.0).message)
        assertEquals("邮箱格式不正确", invoice(ids, total, "nope").message)
        assertTrue(invoice(ids, total).isSuccessful)
        // After invoicing, every order with payStatus 2 shows invoiceStatus 2.
        assertTrue(settings.getOrderList().data.filter { it.payStatus == 2 }.all { it.invoiceStatus == 2 })
        assertEquals(paid[0].price, settings.getOrderDetail(paid[0].id).data.price!!, 0.001)
        assertEquals("订单不存在", settings.getOrderDetail("E0").message)
        // A second invoice for the same orders is refused.
        assertTrue(invoice(ids, total).message.startsWith("订单已开票"))
    }

    @Test
    fun egbPayAnswersUnpaidAndLeavesTheReportUnpaid() = runBlocking {
        login("13800000001")
        // The first report for that plate, searched with no start bound.
        val report = api.getAllReportInfo(null, null, null, null, millis("2026-12-01T23:59:59"), 1, 10, "京A12345", "egb")!!.data[0]
        val pay = api.egbPay(report.reportGuid)!!
        assertFalse(pay.isSuccessful)
        assertEquals("余额不足，支付失败", pay.message)
        // The detection service's pay endpoint answers an unknown guid with its own message.
        assertEquals("报告不存在", detection.egbPay("no-such-guid").message)
        // After the refused payment the report still shows paid as 0.
        assertEquals(0, api.getAllReportInfo(null, null, null, null, millis("2026-12-01T23:59:59"), 1, 10, "京A12345", "egb")!!.data[0].paid)
    }
}
