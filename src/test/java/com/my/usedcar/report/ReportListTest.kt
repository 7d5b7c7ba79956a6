/*
 * Robolectric tests of the report archive: which reports open and which are refused, how a paid
 * report loads and shares, and how the list pages and filters. Each test starts through
 * UiTesting.menu, which resets the backend, runs an optional prepare step that can seed reports
 * for a user of this class, signs in and reaches the menu. archive then opens the list and waits
 * for its first rows. plates and row read rows only after the list has laid them out. Shares and
 * paid flags live in TestBackend's state file, which tests both read and rewrite.
 */
package com.my.usedcar.report

import android.view.View
import android.webkit.WebView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.my.detection.html.WebViewFragment
import com.my.rct.config.UserManager
import com.my.usedcar.MainActivity
import com.my.usedcar.R
import com.my.usedcar.menu.AppMenuFragment
import com.my.usedcar.report.UiTesting.click
import com.my.usedcar.testing.Screen
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import top.defaults.view.DateTimePickerView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReportListTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // start returns at once when usedcar.api.url is already set, so the backend runs once
            // per JVM across test classes. Each test's fresh data comes from TestBackend.fresh,
            // which runs inside UiTesting.menu.
            TestBackend.start()
        }

        /** A user of this test's own, so the seeded user's reports stay as they are. */
        private const val PHONE = "13800000061"

        /**
         * Used both as report 3's detectionCapability and as the capability the share test expects
         * the backend to record.
         */
        private const val WHOLE_CAR = "SRS,DIAG,VIN,ODO,BMS,O2,ECU"

        /**
         * Twelve reports of PHONE's user, report i made i days ago at 10:00 (i = 1..12): odd ones
         * on 沪 plates, even ones on 苏; report 1 has no capability, report 2 (DIAG) and report 3 (whole car)
         * are paid.
         */
        fun reports(): List<JsonObject> {
            // Runs inside menu's prepare step, after the backend reset and before the app signs
            // in, so these reports survive into the test.
            val token = TestApp.signIn(PHONE).accessToken!!
            val list = (1..12).map { i ->
                UiTesting.postReport(token, JsonObject().apply {
                    addProperty("reportGuid", "report-list-test-$i")
                    // Odd i gets one prefix and even i the other, with i padded to four digits: i
                    // = 1 gives 沪E10001 and i = 12 gives 苏E20012. Tests look rows up by these
                    // exact texts.
                    addProperty("carNumber", (if (i % 2 == 1) "沪E1" else "苏E2") + "%04d".format(i))
                    // The five-digit suffix gives every report its own VIN; for example, i = 3
                    // ends in 00003.
                    addProperty("carVin", "LFV2A2150M30%05d".format(i))
                    addProperty("brand", "大众")
                    addProperty("vehicleName", "速腾 2021款 $i")
                    addProperty("capability", "SRS,DIAG,VIN,ODO")
                    // Report 1 gets no detectionCapability key at all, and reports 4 to 12 get
                    // SRS.
                    if (i != 1) addProperty("detectionCapability", when (i) { 2 -> "DIAG"; 3 -> WHOLE_CAR; else -> "SRS" })
                    addProperty("linkedFlag", 0)
                    // A larger i means an older report, so with the newest first report 1 is on
                    // top and report 12 is last. A range from 5 to 3 days ago holds reports 3, 4
                    // and 5.
                    addProperty("createTime", LocalDate.now().minusDays(i.toLong()).atTime(10, 0)
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
                })
            }
            // markPaid restarts the backend from its state file, so it must run after every post.
            UiTesting.markPaid("report-list-test-2", "report-list-test-3")
            // These are the items as the backend stored them, with their ids; index k holds report
            // k + 1.
            return list
        }
    }

    /**
     * Opens the archive from the menu, then waits for the list fragment to be shown and for its
     * RecyclerView to hold at least one laid-out row.
     */
    private fun archive(activity: MainActivity): RecyclerView {
        click(activity.findViewById<View>(R.id.bgda_btn))
        TestApp.waitFor { UiTesting.shown(activity) as? ReportListFragment }
        val list = activity.findViewById<RecyclerView>(R.id.report_list_rv)
        TestApp.waitFor { list.takeIf { it.isShown && it.childCount > 0 } }
        return list
    }

    /** The car numbers of the loaded rows (footer excluded), top to bottom. */
    private fun plates(list: RecyclerView): List<String> =
        (0 until list.adapter!!.itemCount).mapNotNull { position ->
            list.scrollToPosition(position)
            // Scrolling and then running the looper lets RecyclerView bind and lay out that row
            // before its holder is looked up.
            TestApp.idle()
            // A position with no holder, or one without car_number_tv such as the footer, yields
            // null and drops out. The list is then put back at the top.
            list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.car_number_tv)?.text?.toString()
        }.also { list.scrollToPosition(0); TestApp.idle() }

    /**
     * Takes the shown TextView whose text equals plate and returns its direct parent as the row to
     * click. A plate that is not on screen throws, so callers scroll to off-screen rows first.
     */
    private fun row(list: RecyclerView, plate: String): View =
        UiTesting.find(list) { it is TextView && it.text == plate }!!.parent as View

    @Test
    fun archiveOpensReportsByStatusAndPayment() {
        val activity = UiTesting.menu()
        val list = archive(activity)
        assertEquals(listOf("粤C24680", "沪B67890", "京A12345"), plates(list))
        val texts = Screen.texts(list)
        // The whole text list is the failure message, so a missing label shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("未查看", "事故检测", "健康检测", "检测时间: 2026-11-10 14:30:00")))

        // status 0: the report is still being made
        click(row(list, "粤C24680"))
        assertEquals("正在生成报告", ShadowToast.getTextOfLatestToast())

        // G500, unpaid: confirm, then egb-pay answers unpaid
        click(row(list, "沪B67890"))
        assertTrue(Screen.texts().contains("该报告未支付，因此无法查看，确定要支付吗？"))
        click("确定")
        // The first confirm sends the payment, and its answer arrives from another thread, hence
        // waitFor until the failure text shows. The second confirm closes that dialog.
        TestApp.waitFor { Screen.texts().takeIf { "余额不足，支付失败" in it } }
        click("确定")
        assertTrue(UiTesting.shown(activity) is ReportListFragment)
        assertTrue("余额不足，支付失败" !in Screen.texts())
    }

    @Test
    fun archiveOpensAndSharesPaidReportsAndRefusesReportWithoutCapability() {
        var reports = listOf<JsonObject>()
        // prepare keeps the stored reports, so the test knows the ids the backend assigned.
        val activity = UiTesting.menu(PHONE) { reports = reports() }
        val list = archive(activity)

        click(row(list, "沪E10001"))
        // Report 1, which has no detectionCapability, is refused with a toast instead of a page.
        assertEquals("无有效数据", ShadowToast.getTextOfLatestToast())

        click(row(list, "苏E20002"))
        val web = TestApp.waitFor { UiTesting.shown(activity) as? WebViewFragment }
        // reports[1] is report 2, the paid DIAG report.
        val id = reports[1].get("id").asInt
        // The page URL carries the report id, the current session's token, and fixed site, history
        // and sample parameters.
        assertEquals(System.getProperty("usedcar.api.url") + "/api/report/twocar/#/pages/health_check/health_check?id=$id" +
            "&token=${UserManager.currentUser!!.accessToken}&site=egb&history=1&sample=0",
            shadowOf(web.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertTrue(Screen.texts().contains("健康检测"))

        // a whole-car report (handed on without a capability) shares to WeChat
        activity.onBackPressed()
        // The RecyclerView is looked up again after going back, rather than reusing list.
        val again = TestApp.waitFor { activity.findViewById<RecyclerView>(R.id.report_list_rv)?.takeIf { it.isShown && it.childCount > 0 } }
        // Report 3 is at position 2. Scrolling and idling bring its row on screen, which row
        // needs.
        again.scrollToPosition(2)
        TestApp.idle()
        click(row(again, "沪E10003"))
        // Only a WebViewFragment whose report_id argument is report 3's id ends the wait.
        TestApp.waitFor { (UiTesting.shown(activity) as? WebViewFragment)?.takeIf { it.arguments?.getInt("report_id") == reports[2].get("id").asInt } }
        TestApp.installWeChat()
        click(activity.findViewById<View>(R.id.share_tv))
        // Polls the state file until its shares object has an entry with report 3's id and
        // WHOLE_CAR as capability; that non-null entry ends waitFor.
        TestApp.waitFor {
            JsonParser.parseString(TestBackend.state.readText()).asJsonObject["shares"].asJsonObject.entrySet()
                .firstOrNull { it.value.asJsonObject["reportId"].asInt == reports[2].get("id").asInt && it.value.asJsonObject["capability"].asString == WHOLE_CAR }
        }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun archivePagesByTenAndFiltersByKeywordAndDateRange() {
        val activity = UiTesting.menu(PHONE) { reports() }
        val list = archive(activity)
        // 10 a page: the first page alone, then the rest when the list is scrolled to its end
        TestApp.waitFor { list.adapter!!.itemCount.takeIf { it == 10 } }
        // Scrolling to the last row of the first page asks for the next page, which brings the
        // total to 12.
        list.scrollToPosition(9)
        TestApp.waitFor { list.adapter!!.itemCount.takeIf { it == 12 } }
        // Built with the same formula as the seeding, for reports 1 to 12 from newest to oldest.
        assertEquals((1..12).map { (if (it % 2 == 1) "沪E1" else "苏E2") + "%04d".format(it) }, plates(list))

        activity.findViewById<TextView>(R.id.keyword_et).text = "沪"
        click(activity.findViewById<View>(R.id.tv_search))
        // With the keyword, only the odd-numbered reports remain; plates reruns until the reloaded
        // list matches.
        TestApp.waitFor { plates(list).takeIf { it == listOf("沪E10001", "沪E10003", "沪E10005", "沪E10007", "沪E10009", "沪E10011") } }

        // date range: begin after end is refused, the dialog stays; then 5 to 3 days ago
        click(activity.findViewById<View>(R.id.time_range_layout))
        // Screen.windows puts the topmost window last, and here that is the date dialog.
        val begin = Screen.windows().last().findViewById<DateTimePickerView>(R.id.begin_time_picker_view)
        val end = Screen.windows().last().findViewById<DateTimePickerView>(R.id.end_time_picker_view)
        // no earlier than 1990-01-01 (UTC+8)
        assertEquals(631123200000L, begin.startDate.timeInMillis)
        // A begin date 3 days ago is later than an end date 5 days ago, which is the case that
        // gets refused.
        pick(begin, 3)
        pick(end, 5)
        click("确定")
        assertEquals("开始时间不可晚于结束时间", ShadowToast.getTextOfLatestToast())
        pick(begin, 5)
        pick(end, 3)
        click("确定")
        // The dialog has closed once its begin picker is no longer shown.
        assertFalse(begin.isShown)
        val day = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        assertEquals("${LocalDate.now().minusDays(5).format(day)} ~ ${LocalDate.now().minusDays(3).format(day)}",
            activity.findViewById<TextView>(R.id.time_range_tv).text.toString())
        click(activity.findViewById<View>(R.id.tv_search))
        // The 沪 keyword still applies: of reports 3, 4 and 5 in the range, only 3 and 5 are left.
        TestApp.waitFor { plates(list).takeIf { it == listOf("沪E10003", "沪E10005") } }

        activity.findViewById<TextView>(R.id.keyword_et).text = "粤"
        click(activity.findViewById<View>(R.id.tv_search))
        val hint = activity.findViewById<TextView>(R.id.report_hint_tv)
        // None of this user's reports matches 粤, so the empty hint shows.
        TestApp.waitFor { hint.takeIf { it.isShown && it.text == "无报告" } }

        // reset clears keyword and range: the first page of all reports again
        click(activity.findViewById<View>(R.id.tv_reset))
        assertEquals("", activity.findViewById<TextView>(R.id.keyword_et).text.toString())
        assertEquals("", activity.findViewById<TextView>(R.id.time_range_tv).text.toString())
        // The reload brings back the first page of ten.
        TestApp.waitFor { list.adapter!!.itemCount.takeIf { list.isShown && it == 10 } }

        activity.onBackPressed()
        TestApp.waitFor { UiTesting.shown(activity) as? AppMenuFragment }
    }

    /**
     * Scrolls the picker's year, month and day columns to the day that many days ago, as a user
     * turns them.
     */
    private fun pick(picker: DateTimePickerView, daysAgo: Long) {
        val date = LocalDate.now().minusDays(daysAgo)
        // Columns 0, 1 and 2 of the picker are taken as year, month and day.
        listOf(date.year, date.monthValue, date.dayOfMonth).forEachIndexed { column, value ->
            val numbers = picker.getChildAt(column) as NumberPicker
            val old = numbers.value
            // Setting value does not call the listener, so the shadow's listener is invoked with
            // the old and new values, as a user's turn would do.
            numbers.value = value
            shadowOf(numbers).onValueChangeListener.onValueChange(numbers, old, value)
        }
        val selected = picker.selectedDate
        // Calendar months start at 0, hence the + 1; the check proves the picker took the day.
        assertEquals(date, LocalDate.of(selected[Calendar.YEAR], selected[Calendar.MONTH] + 1, selected[Calendar.DAY_OF_MONTH]))
    }
}
