/*
 * Brings detection runs to their report page against a test backend, then checks the result
 * screens that the host activity navigates to. These cover the whole-car screen with its diag,
 * erase, EDR, share, PDF and exit paths, the health, mileage and accident screens of a car without
 * events, and the clone-car VIN comparison. Each test first finishes a run through finished or a
 * VIN-only run. It then jumps straight to a result fragment with open, which navigates and idles
 * the looper. Row checks read the texts of each RecyclerView child on screen, so they depend on
 * the fixed screen size in Config.
 */
package com.my.detection

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.my.rct.view.PdfViewActivity
import com.my.usedcar.detection.Drive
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The result screens, each opened in the host activity on a finished run of the SDK
 * stand-in, with their dialogs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ResultScreensTest {

    /**
     * Starts the backend once for the class, before any test runs a detection against it.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private fun open(host: ActivityController<DetectionCommonHostActivity>, destination: Int) {
        // Navigates the activity's own nav host directly, skipping the screens a user would pass
        // through; the idle lets the fragment build and bind before it is read.
        Navigation.findNavController(host.get(), R.id.nav_host_fragment).navigate(destination)
        TestApp.idle()
    }

    /**
     * Every given text must be on screen; on failure the message lists what is there.
     */
    private fun shows(vararg texts: String) = assertTrue("on screen: ${Drive.texts()}", Drive.texts().containsAll(texts.toList()))

    /** The texts of each row of a list. */
    private fun rows(id: Int): List<List<String>> =
        Drive.view<RecyclerView>(id)!!.let { rv -> (0 until rv.childCount).map { Drive.texts(rv.getChildAt(it)) } }

    /** Taps a system's title above the fault details. */
    private fun system(name: String) = Drive.click(Drive.view<RecyclerView>(R.id.dtc_system_title_rv)!!.let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.dtc_system_title_tv) }.first { it.text == name }
    })

    /**
     * Answers the car-type picker by tapping the rows that hold the series and variant texts, then
     * confirming.
     */
    private fun pickCarTable() {
        Drive.until("选择车型")
        Drive.click(Drive.text("华驰S7 2019款")!!.parent as View)
        Drive.click(Drive.waitText("2.0T 自动豪华型", false).parent as View)
        Drive.click(R.id.confirm_tv)
    }

    /** A finished whole-car run of plate on T500 (no pay panel), its faults kept, on its report page. */
    private fun finished(plate: String): ActivityController<DetectionCommonHostActivity> {
        val host = Drive.run(plate, flavor = "T500")
        Drive.until("固件升级成功")
        Drive.clickText("确定")
        // Only this plate stops at the car-type picker; the other plate goes straight on to the
        // clear prompt.
        if (plate == "沪A7K215") pickCarTable()
        Drive.until("要清除吗")
        // Declining the clear prompt keeps the faults, which the result screens then list.
        Drive.clickText("取消")
        Drive.waitView<WebView>(R.id.web_view)
        return host
    }

    @Test
    fun defaultScreenDiagEdrDialogsPdfAndExit() {
        val host = finished("沪A7K215")
        open(host, R.id.defaultDetectionFragment)
        // the title: vehicle and detection fields
        shows("全车勘验", "分享", "沪A7K215", "车型：华驰S7 2019款 2.0T 自动豪华型",
            "车架号：LHC7S20T8K1008625", "电压：12.6", "检测工况：点火", "故障诊断", "EDR检测")
        // The elapsed time must be 1 to 59 seconds: the regex accepts 01 to 59 in the seconds
        // field and rejects 00, so a run that took no time fails.
        assertTrue(Drive.waitText("检测时长：00:00:").text.matches(Regex("检测时长：00:00:(0[1-9]|[1-5]\\d)")))
        Drive.click(R.id.detail_tv)
        shows("收起", "PN码：A1B2C3D4E5F6")
        Drive.click(R.id.car_type_detail_tv)
        shows("品牌名称:", "华驰", "发动机型号:", "HC20TD")
        // Closes the car-type details dialog so later taps reach the result screen.
        ShadowDialog.getLatestDialog().cancel()

        // diag: faults by system
        assertEquals(listOf(listOf("异常", "动力系统", "电控数量：2", "故障数量：2"), listOf("异常", "底盘系统", "电控数量：1", "故障数量：1"),
            listOf("异常", "安全系统", "电控数量：1", "故障数量：1"), listOf("异常", "车身系统", "电控数量：2", "故障数量：1"),
            listOf("正常", "影音系统", "电控数量：0", "故障数量：0"), listOf("正常", "其他", "电控数量：0", "故障数量：0")),
            rows(R.id.dtc_system_category_rv))
        // The titles list only the four systems with faults, and not in category order: body comes
        // before safety.
        assertEquals(listOf("动力系统", "底盘系统", "车身系统", "安全系统"), rows(R.id.dtc_system_title_rv).flatten())
        // The details show the first titled system, powertrain: one module row, then one row per
        // fault; only the current fault offers a freeze frame link.
        assertEquals(listOf(listOf("发动机控制模块"), listOf("故障码：P0301", "未清除", "故障状态：当前故障", "故障说明：1缸检测到失火", "冻结帧详情"),
            listOf("故障码：P0171", "未清除", "故障状态：历史故障", "故障说明：系统过稀（第1排）")), rows(R.id.dtc_fault_details_rv))
        Drive.clickText("冻结帧详情")
        Drive.until("冻结帧")
        assertEquals(listOf(listOf("发动机转速", "2350"), listOf("冷却液温度", "92"), listOf("车速", "48")), rows(R.id.freeze_list_rv))
        ShadowDialog.getLatestDialog().cancel()
        TestApp.idle()

        // erase from the result: all but the airbag's permanent fault
        Drive.click(R.id.clear_fault_btn)
        // Five faults are listed (2 + 1 + 1 + 1); the airbag's permanent B0001 survives the erase,
        // so 4 are reported cleared.
        Drive.until("共清除成功4个")
        Drive.clickText("确定")
        // Powertrain turns normal with a fault count of 0, while its ECU count stays 2.
        assertEquals(listOf("正常", "动力系统", "电控数量：2", "故障数量：0"), rows(R.id.dtc_system_category_rv)[0])
        system("安全系统")
        // Row 0 is the module name, so row 1 is the first fault; take(2) keeps its code and its
        // clear state.
        assertEquals(listOf("故障码：B0001", "未清除"), rows(R.id.dtc_fault_details_rv)[1].take(2))
        system("底盘系统")
        assertEquals(listOf("故障码：C0035", "已清除"), rows(R.id.dtc_fault_details_rv)[1].take(2))

        // EDR: the events with their details
        Drive.view<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.view.performClick()
        TestApp.idle()
        // One frontal and one side event: the frontal event's entry names the related left-side
        // deploy event, which also has an entry of its own.
        shows("发现正面碰撞事件1次、侧面碰撞事件1次", "正面碰撞 - 非展开事件", "2023-06-14 08:42:10",
            "碰撞速度: 18", "关联左侧碰撞 - 展开事件", "左侧碰撞 - 展开事件", "安全气囊展开: 是")

        // share: the diag report to WeChat, which is not installed
        Drive.click(R.id.confirm_tv)
        Drive.clickText("诊断报告")
        assertEquals("请安装微信客户端", Drive.toast())

        // the diag PDF report: the session ends, then the PDF viewer
        Drive.view<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.view.performClick()
        Drive.click(R.id.diag_report_btn)
        val pdf = Drive.wait("the PDF viewer") { shadowOf(host.get()).nextStartedActivity }
        assertEquals(PdfViewActivity::class.java.name, pdf.component!!.className)
        // The viewer gets the path of a real file that starts with the PDF header bytes.
        assertEquals("%PDF", File(pdf.getStringExtra("pdfPath")!!).readBytes().copyOf(4).toString(Charsets.US_ASCII))
        // Once the report is made, the erase button stays disabled.
        assertFalse(Drive.view<Button>(R.id.clear_fault_btn)!!.isEnabled)

        // back: the session is left with a reminder
        Drive.click(R.id.back_btn)
        Drive.until("请取下OBD设备，避免遗留在车上")
        Drive.clickText("确定")
        assertTrue(host.get().isFinishing)
        Drive.close(host)
    }

    @Test
    fun healthMileageAndCollideOfACarWithoutEvents() {
        val host = finished("苏E5Q288")
        open(host, R.id.healthDetectionFragment)
        shows("健康检测", "苏E5Q288", "华驰S5 2016款 1.8T 自动尊贵型", "VIN: LHC5S18T7G1017734")
        // Index 3 is the body system row, in the same category order as on the whole-car screen.
        assertEquals(listOf("异常", "车身系统", "电控数量：2", "故障数量：1"), rows(R.id.dtc_system_category_rv)[3])
        assertEquals(listOf(listOf("车身控制模块"), listOf("故障码：U0155", "未清除", "故障状态：历史故障", "故障说明：与仪表控制模块通信丢失")),
            rows(R.id.dtc_fault_details_rv))

        // Each open navigates the same host on to another result screen, with no back step
        // between.
        open(host, R.id.mileageFraudFragment)
        // The first row is the column header; the module rows carry a name and a mileage but no
        // comparison text.
        assertEquals(listOf(listOf("电控名", "里程数", "对比结果"), listOf("组合仪表", "62014km"), listOf("发动机控制模块", "148730km"),
            listOf("车身控制模块", "148695km")), rows(R.id.mileage_config_rv))

        // no events: the empty state, no EDR report
        open(host, R.id.collideDetectionFragment)
        shows("事故检测", "苏E5Q288", "碰撞类型", "未发现碰撞事件")
        assertFalse(Drive.view<Button>(R.id.edr_report_btn)!!.isEnabled)
        Drive.click(R.id.back_btn)
        assertTrue(host.get().isFinishing)
        Drive.close(host)
    }

    @Test
    fun cloneCarComparesVinsAndParsesTheOddOne() {
        // A single VIN-item run instead of a whole-car one: no clear prompt follows, so the report
        // is awaited directly after the car-type picker.
        val host = Drive.single("沪A7K215", "VIN")
        Drive.until("固件升级成功")
        Drive.clickText("确定")
        pickCarTable()
        Drive.waitView<WebView>(R.id.web_view)
        open(host, R.id.cloneCarDetectionFragment)
        shows("拼改检测", "沪A7K215", "车架号：LHC7S20T8K1008625")
        val vin = "LHC7S20T8K1008625"
        // Every module reports this car's VIN except the ABS module, which reports another.
        assertEquals(listOf(listOf("发动机控制模块", "一致", "车架号", vin), listOf("变速箱控制模块", "一致", "车架号", vin),
            listOf("防抱死制动系统", "不一致", "车架号", "LHC5S18T7G1017734"), listOf("车身控制模块", "一致", "车架号", vin),
            listOf("组合仪表", "一致", "车架号", vin)), rows(R.id.vin_rv))
        // the odd VIN is another car type
        Drive.clickText("不一致")
        // Tapping the mismatch parses the other VIN and shows that car type's details, awaited by
        // its engine code.
        Drive.until("HC18TD")
        shows("品牌名称:", "华驰", "发动机型号:", "HC18TD")
        Drive.close(host)
    }
}
