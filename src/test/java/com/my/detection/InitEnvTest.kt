package com.my.detection

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.my.detection.progress.DetectionViewModel
import com.my.settings.net.SettingsApiService
import com.my.rct.net.ApiServiceManager
import com.my.usedcar.detection.Drive
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.my.rct.view.LoadingDialog
import org.robolectric.shadows.ShadowDialog

/**
 * Init env of a whole-car run started from the menu, on the cars of the SDK stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class InitEnvTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private fun view(id: Int): TextView = Drive.view(id)!!

    @Test
    fun firmwareUpgradeThenCarTableThenProgress() {
        val host = Drive.run("沪A7K215")
        assertEquals("全车勘验", view(R.id.title_tv).text)
        // the dongle's V2.4.0_00700 is older than the server's V2.4.1_00720: upgrade at once
        Drive.until("2.固件版本太低，请立即升级")
        Drive.until("固件升级成功")
        val loading = ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>().single()
        assertEquals("固件升级完成(100%)", loading.findViewById<TextView>(R.id.progress_hint_tv).text)
        assertEquals("版本号：V2.4.1_00720", view(R.id.firmware_version_tv).text)
        // the whole init again, on the new firmware
        Drive.clickText("确定")
        Drive.until("3.电瓶电压正常")
        assertEquals("12.60", view(R.id.car_voltage_tv).text)
        // the car has a car table
        Drive.until("选择车型")
        assertTrue(Drive.texts().containsAll(listOf("当前车型：华驰S7 2019款 2.0T 自动豪华型", "排量：2.0T", "车身结构：SUV",
            "华驰S7 2019款", "华驰S7 2019款 四驱")))
        Drive.click(R.id.confirm_tv)
        assertEquals("请选择车型", Drive.toast())
        Drive.click(Drive.text("华驰S7 2019款 四驱")!!.parent as View)
        Drive.click(Drive.waitText("2.0T 自动四驱旗舰型").parent as View)
        Drive.click(R.id.confirm_tv)
        // back on init env, which goes on to the whole-car progress
        Drive.waitView<View>(R.id.detection_child_list_layout)
        val model = ViewModelProvider(host.get())[DetectionViewModel::class.java]
        assertEquals("HC_S7_2019_20T_AWD", model.mDetectionContext.devtop)
        assertEquals("LHC7S20T8K1008625", model.mDetectionContext.vin)
        Drive.close(host)
    }

    @Test
    fun dongleNotFoundRescansAndGuides() {
        val main = Drive.carInfo()
        Drive.plate("京B3M661")
        Drive.brand("大众")
        // the dongle is unbound on the backend meanwhile (from another phone)
        val settings = ApiServiceManager.getApiService(SettingsApiService::class.java)
        runBlocking { settings.deviceUnbind() }
        val host = Drive.start(main)
        Drive.until("1.蓝牙未找到，请重新扫描")
        assertEquals("检测环境异常", view(R.id.detection_status_tv).text)
        assertTrue(view(R.id.bluetooth_hint_tv).text.startsWith("a.请确认OBD设备已上电，查看指引"))
        Drive.clickSpan("查看指引")
        Drive.until("OBD设备连接指引")
        ShadowDialog.getLatestDialog().cancel()
        TestApp.idle()
        runBlocking { settings.deviceBind("egb", "A1B2C3D4E5F6") }
        Drive.clickSpan("重新扫描")
        assertEquals("正在初始化检测环境", view(R.id.detection_status_tv).text)
        Drive.until("1.蓝牙连接成功")
        Drive.close(host)
    }

    @Test
    fun connectFailureReconnects() {
        val host = Drive.run("闽D20417")
        Drive.until("1.蓝牙连接失败，请重新连接")
        Drive.clickSpan("重新连接")
        Drive.until("1.蓝牙连接成功")
        Drive.close(host)
    }

    @Test
    fun vinNotReadAskedThenRerunNotSupportedAndInvalid() {
        // the car answers no VIN: typed in, the whole init runs again with it
        var host = Drive.run("粤C90871")
        Drive.until("固件升级成功")
        Drive.clickText("确定")
        val vin = Drive.waitView<TextView>(R.id.vin_input_edit_text)
        assertEquals("读取车架号失败", vin.hint)
        vin.text = "lbt5a16a4c3005512"
        Drive.click(R.id.dialog_confirm_btn)
        // no car table: on to the progress of the car found
        Drive.waitView<View>(R.id.detection_child_list_layout)
        assertEquals("蓝途A5 2012款 1.6L 自动标准型", view(R.id.car_vehicle_name_tv).text)
        assertEquals("VIN: LBT5A16A4C3005512", view(R.id.car_vin_tv).text)
        val model = ViewModelProvider(host.get())[DetectionViewModel::class.java]
        assertEquals("LBT5A16A4C3005512", model.mDetectionContext.inputVin)
        Drive.close(host)

        // a car the data file does not know: its VIN typed in is not supported
        host = Drive.host(Drive.intentFor("浙B12345"))
        Drive.waitView<TextView>(R.id.vin_input_edit_text).text = "LSGTC52U27Y012345"
        Drive.click(R.id.dialog_confirm_btn)
        Drive.until("4.该车型暂不支持")
        Drive.until("该车型暂不支持")
        Drive.clickText("确定")
        assertTrue(host.get().isFinishing)
        Drive.close(host)

        // a car that answers a VIN with a wrong check digit
        host = Drive.host(Drive.intentFor("鲁F3K902"))
        Drive.until("车架号不合法")
        Drive.clickText("确定")
        assertTrue(host.get().isFinishing)
        Drive.close(host)
    }
}
