package com.my.detection

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.my.detection.progress.DetectionViewModel
import com.my.usedcar.detection.Drive
import com.my.usedcar.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.lib.module.DetectionContext

/**
 * The whole-car progress on G500, from the menu through init env, on the SDK stand-in's
 * cars.
 */
@RunWith(RobolectricTestRunner::class)
class FullCapabilityProgressTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    /** The texts of row i of the capability list. */
    private fun row(i: Int): List<String> =
        Drive.texts(Drive.view<ViewGroup>(R.id.detection_child_list_layout)!!.getChildAt(i))

    private fun context(host: org.robolectric.android.controller.ActivityController<DetectionCommonHostActivity>): DetectionContext =
        ViewModelProvider(host.get())[DetectionViewModel::class.java].mDetectionContext

    /** Through the firmware upgrade (and the car table's first configuration) to the progress. */
    private fun toProgress(plate: String) = Drive.run(plate).also {
        Drive.until("固件升级成功")
        Drive.clickText("确定")
        if (plate == "沪A7K215") {
            Drive.until("选择车型")
            Drive.click(Drive.text("华驰S7 2019款")!!.parent as View)
            Drive.click(Drive.waitText("2.0T 自动豪华型", false).parent as View)
            Drive.click(R.id.confirm_tv)
        }
        Drive.waitView<View>(R.id.detection_child_list_layout)
    }

    @Test
    fun rowsCountsEraseThenPayRefused() {
        val host = toProgress("沪A7K215")
        assertEquals(listOf("事故检测", "健康检测", "拼改检测", "里程欺诈"), (0..3).map { row(it)[0] })
        assertTrue(row(3).containsAll(listOf("等待检测", "等待中")))

        Drive.until("共检测到故障码5个，要清除吗")
        assertEquals(listOf(
            listOf("事故检测", "已完成", "结果：事件2个"), listOf("健康检测", "已完成", "结果：电控6个，故障5个"),
            listOf("拼改检测", "已完成", "结果：车架号5个"), listOf("里程欺诈", "已完成", "结果：里程3个")), (0..3).map { row(it).take(3) })
        // each row's own timer ran while its capability was read
        assertTrue(row(1)[3].startsWith("已耗时 00:00:"))
        assertTrue(Drive.view<TextView>(R.id.progress_time_sum_tv)!!.text.startsWith("共耗时 00:00:"))
        Drive.clickText("确定")
        // one fault (the airbag's permanent one) stays
        Drive.until("共清除故障码4个")
        Drive.clickText("确定")

        // G500: the pay panel instead of the stop button
        Drive.waitView<View>(R.id.pay_info_layout)
        assertEquals(View.GONE, host.get().findViewById<View>(R.id.stop_btn).visibility)
        assertEquals("￥29.9元", Drive.view<TextView>(R.id.price_tv)!!.text)
        val left = Drive.backend("/api/v1/obd/info").asJsonObject["leftUsage"].asInt
        // the balance as the run began: the finished report has taken one use since
        assertEquals("账户余额${left + 1}次，本次支付将扣除余额次数", Drive.view<TextView>(R.id.pay_detail_tv)!!.text.toString())
        Drive.click(R.id.commit_pay_btn)
        Drive.until("取消支付后无法查看报告，确定要支付吗？")
        Drive.clickText("确定")
        // egb-pay answers unpaid
        Drive.until("支付失败 余额不足，支付失败")
        Drive.clickText("确定")
        assertTrue(host.get().isFinishing)

        // the report is in the archive
        val ctx = context(host)
        val report = Drive.backend("/api/v1/car/report?keyword=LHC7S20T8K1008625").asJsonArray.map { it.asJsonObject }
            .single { it["reportGuid"].asString == ctx.reportGuid }
        assertEquals(ctx.id, report["id"].asInt)
        assertEquals(100, report["reportProgress"].asInt)
        Drive.close(host)
    }

    @Test
    fun outageResumedThenReportAbandoned() {
        val host = toProgress("浙A6D019")
        // the car drops the link in its first capability
        Drive.until("蓝牙中断，是否继续检测？")
        Drive.clickText("确定")
        Drive.until("共检测到故障码1个，要清除吗")
        assertEquals(listOf("里程欺诈", "已完成", "结果：里程2个"), row(3).take(3))
        Drive.clickText("取消")
        Drive.waitView<View>(R.id.pay_info_layout)
        Drive.click(R.id.abandon_btn)
        Drive.until("放弃后将退出，可在报告档案中查看，确定要放弃吗？")
        Drive.clickText("确定")
        Drive.wait("the run closed") { if (host.get().isFinishing) true else null }
        Drive.close(host)
    }

    @Test
    fun stopEndsTheRunWithWhatWasRead() {
        val host = toProgress("沪A7K215")
        Drive.click(R.id.stop_btn)
        Drive.until("确定要停止检测吗？")
        Drive.clickText("确定")
        // the partial result: the last capability was never read
        Drive.waitView<View>(R.id.pay_info_layout)
        assertEquals(listOf("里程欺诈", "等待中", "等待检测"), row(3))
        val ctx = context(host)
        val report = Drive.backend("/api/v1/car/report?keyword=LHC7S20T8K1008625").asJsonArray.map { it.asJsonObject }
            .single { it["reportGuid"].asString == ctx.reportGuid }
        assertTrue(report["reportProgress"].asInt < 100)
        Drive.close(host)
    }
}
