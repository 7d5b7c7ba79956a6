/*
 * Tests a host started for the single health-check capability. The run goes through the firmware
 * upgrade, the progress and the fault-erase prompts, and then loads the report URL for that
 * capability. A direct check of DetectionProgress's overall percentage follows.
 */
package com.my.detection

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.my.detection.progress.DetectionViewModel
import com.my.rct.config.UserManager
import com.my.usedcar.R
import com.my.usedcar.detection.Drive
import com.my.usedcar.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.lib.module.DetectionProgress

/**
 * The host activity started for one capability (full_capability_tag false): its progress,
 * the erase prompt and the report page of that capability.
 */
@RunWith(RobolectricTestRunner::class)
class DetectionProgressTest {

    companion object {
        /**
         * Starts the test backend once, before either test runs.
         */
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun healthCheckErasesAndOpensItsReport() {
        // Starts a run for only the DIAG capability on this car.
        val host = Drive.single("苏E5Q288", "DIAG")
        Drive.until("固件升级成功")
        Drive.clickText("确定")

        Drive.waitView<View>(R.id.detection_progress_tv)
        assertEquals("健康检测", Drive.view<TextView>(R.id.title_tv)!!.text)
        assertEquals("品牌：大众", Drive.view<TextView>(R.id.car_brand_tv)!!.text)
        assertEquals("车型：华驰S5 2016款 1.8T 自动尊贵型", Drive.view<TextView>(R.id.car_vehicle_tv)!!.text)
        // Once the erase prompt shows, the progress already reads 100% and the result line counts
        // 4 ECUs and 1 fault.
        Drive.until("共检测到故障码1个，要清除吗")
        assertEquals("100%", Drive.view<TextView>(R.id.detection_progress_tv)!!.text)
        assertEquals("结果：电控4个，故障1个", Drive.view<TextView>(R.id.detection_result_tv)!!.text)
        Drive.clickText("确定")
        Drive.until("共清除故障码1个")
        Drive.clickText("确定")

        // the report page of the health check
        val web = Drive.waitView<WebView>(R.id.web_view)
        // Passing the host to ViewModelProvider returns the same DetectionViewModel the host uses,
        // so this is the run's own context.
        val ctx = ViewModelProvider(host.get())[DetectionViewModel::class.java].mDetectionContext
        // The expected URL is the API base from the system property, then the health_check page,
        // the context's id, the current user's token, and fixed site, history and sample
        // parameters.
        assertEquals(System.getProperty("usedcar.api.url") + "/api/report/twocar/#/pages/health_check/health_check?id=${ctx.id}&token=" +
            UserManager.currentUser!!.accessToken + "&site=egb&history=1&sample=0", shadowOf(web).lastLoadedUrl)
        // Only DIAG ran, so the event, VIN and mileage counters stay 0. The DTC values 4, 1 and 1
        // match the result line and the one erased fault.
        assertEquals(listOf(0, 4, 1, 1, 0, 0), ctx.detectionResult.run { listOf(eventDataCount, dtcCount, dtcFaultCount, dtcFaultClearSuccessCount, vinCount, mileageCount) })
        Drive.close(host)
    }

    @Test
    fun progressMadeFromTheCapabilitiesAloneCountsEachOneAsATask() {
        val progress = DetectionProgress(10, true, true)
        progress.updateProgress(1, true, 10, 50)
        // With these arguments the overall progress is 75.
        assertEquals(75, progress.overallProgress)
    }
}
