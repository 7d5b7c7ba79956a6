package com.my.camera_ocr

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.my.camera_ocr.activity.CameraActivity
import com.my.camera_ocr.activity.CameraActivityTest
import com.my.camera_ocr.activity.VinInputDialogFragment
import com.my.usedcar.menu.AppMenuFragment
import com.my.usedcar.report.ReportListFragment
import com.my.usedcar.report.UiTesting
import com.my.usedcar.report.UiTesting.click
import com.my.usedcar.testing.Screen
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

@RunWith(RobolectricTestRunner::class)
class VinInputDialogTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private fun field() = Screen.windows().last().findViewById<EditText>(R.id.vin_input_edit_text)

    private fun error() = Screen.windows().last().findViewById<TextView>(R.id.error_tv)

    @Test
    fun archiveResetScansVinIntoDialogAndConfirmsIt() {
        val activity = UiTesting.menu()
        click(activity.findViewById<View>(com.my.usedcar.R.id.bgda_btn))
        TestApp.waitFor { UiTesting.shown(activity) as? ReportListFragment }
        click(activity.findViewById<View>(com.my.usedcar.R.id.tv_reset))
        assertEquals("读取车架号失败，请手动输入", field().hint)

        click(Screen.windows().last().findViewById<View>(R.id.scan_vin_btn))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, started.intent.component!!.className)
        val (code, data) = CameraActivityTest.scan(started.intent, CameraActivityTest.picture("LSVAM4187C2184847" to 0))!!
        shadowOf(activity).receiveResult(started.intent, code, data)
        TestApp.idle()
        assertEquals("LSVAM4187C2184847", field().text.toString())

        click("确定")
        assertNull(activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.firstOrNull { it is VinInputDialogFragment })
        assertTrue(UiTesting.shown(activity) is ReportListFragment)

        // cancel leaves the archive, as the archive's dialog has it
        click(activity.findViewById<View>(com.my.usedcar.R.id.tv_reset))
        click("取消")
        TestApp.waitFor { UiTesting.shown(activity) as? AppMenuFragment }
    }

    @Test
    fun dialogRefusesEmptyAndMalformedVinsAndHandsOnTheChecked() {
        val activity = UiTesting.menu()
        val confirmed = mutableListOf<String>()
        var cancelled = 0
        VinInputDialogFragment("请输入车架号", "lsvam4187c218484", { confirmed += it }, { cancelled++ })
            .show(activity.supportFragmentManager, "vin")
        TestApp.idle()
        assertEquals("lsvam4187c218484", field().text.toString())

        click("确定")
        assertEquals("车架号格式不正确，请重新输入", error().text)
        field().setText("")
        assertFalse(error().isShown)
        click("确定")
        assertEquals("请输入车架号", error().text)
        field().setText("LSVAM4187C2184846")
        click("确定")
        assertEquals("车架号格式不正确，请重新输入", error().text)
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
