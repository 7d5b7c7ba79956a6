/*
 * Robolectric tests of the VIN input dialog. One test drives a whole detection run on a car that
 * reports no VIN, fills the dialog from the camera screen and confirms. The other test shows the
 * dialog on its own, checks how it validates input, and checks its confirm and cancel callbacks.
 * Both tests use a test backend that is started once for the class.
 */
package com.my.camera_ocr

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.my.camera_ocr.activity.CameraActivity
import com.my.camera_ocr.activity.CameraActivityTest
import com.my.camera_ocr.activity.VinInputDialogFragment
import com.my.usedcar.detection.Drive
import com.my.usedcar.report.UiTesting
import com.my.usedcar.report.UiTesting.click
import com.my.usedcar.testing.Screen
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VinInputDialogTest {

    companion object {
        /**
         * Runs once before any test in the class. The backend stays up for both tests.
         */
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    /**
     * The last window is the topmost one, which is the dialog while it shows. If no such view
     * exists, the lookup yields null, and reading its text then throws.
     */
    private fun field() = Screen.windows().last().findViewById<EditText>(R.id.vin_input_edit_text)

    private fun error() = Screen.windows().last().findViewById<TextView>(R.id.error_tv)

    @Test
    fun vinNotReadIsScannedIntoDialogAndConfirmed() {
        // a car that answers no VIN: its run asks for one after the firmware upgrade
        val host = Drive.run("粤C90871")
        Drive.until("固件升级成功")
        Drive.clickText("确定")
        // The dialog appears with the failed-VIN-read text as its hint.
        assertEquals("读取车架号失败", Drive.waitView<EditText>(R.id.vin_input_edit_text).hint)

        Drive.click(R.id.scan_vin_btn)
        // Robolectric queues every activity started for a result. This call takes the oldest one,
        // which is the camera screen launched by the scan button.
        val started = shadowOf(host.get()).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, started.intent.component!!.className)
        // One picture line read with doubt 0 passes the camera's check. scan returns null if the
        // screen never finished, which is why the non-null assertion is needed.
        val (code, data) = CameraActivityTest.scan(started.intent, CameraActivityTest.picture("LBT5A16A4C3005512" to 0))!!
        // Delivers the camera result to the host as onActivityResult would. Idling then lets the
        // main looper put the VIN into the field.
        shadowOf(host.get()).receiveResult(started.intent, code, data)
        TestApp.idle()
        assertEquals("LBT5A16A4C3005512", field().text.toString())

        Drive.click(R.id.dialog_confirm_btn)
        Drive.waitView<View>(com.my.detection.R.id.detection_child_list_layout)
        assertEquals("VIN: LBT5A16A4C3005512", Drive.view<TextView>(com.my.detection.R.id.car_vin_tv)!!.text)
        Drive.close(host)
    }

    @Test
    fun dialogRefusesEmptyAndMalformedVinsAndHandsOnTheChecked() {
        val activity = UiTesting.menu()
        val confirmed = mutableListOf<String>()
        var cancelled = 0
        // The prefill is 16 lowercase characters. The lambdas record each confirmed VIN and count
        // cancels.
        VinInputDialogFragment("请输入车架号", "lsvam4187c218484", { confirmed += it }, { cancelled++ })
            .show(activity.supportFragmentManager, "vin")
        TestApp.idle()
        assertEquals("lsvam4187c218484", field().text.toString())

        click("确定")
        assertEquals("车架号格式不正确，请重新输入", error().text)
        // Editing the field hides the error.
        field().setText("")
        assertFalse(error().isShown)
        // For an empty field, the error text is the same string as the first constructor argument.
        click("确定")
        assertEquals("请输入车架号", error().text)
        // This value has 17 uppercase characters but a wrong check digit: 6 where 7 is expected.
        field().setText("LSVAM4187C2184846")
        click("确定")
        assertEquals("车架号格式不正确，请重新输入", error().text)
        // Lowercase input with the right check digit is accepted and handed on in uppercase.
        field().setText("lsvam4187c2184847")
        click("确定")
        assertEquals(listOf("LSVAM4187C2184847"), confirmed)
        assertEquals(0, cancelled)

        // back closes it as cancel does
        VinInputDialogFragment("请输入车架号", "", { confirmed += it }, { cancelled++ }).show(activity.supportFragmentManager, "vin2")
        TestApp.idle()
        (activity.supportFragmentManager.findFragmentByTag("vin2") as VinInputDialogFragment).dialog!!.onBackPressed()
        TestApp.idle()
        assertEquals(1, cancelled)
        assertEquals(listOf("LSVAM4187C2184847"), confirmed)
    }
}
