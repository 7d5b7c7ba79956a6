/*
 * Checks the app's dialogs inside the launched MainActivity: the permission prompts as
 * ConfirmDialogs, the builder's argument rules, and LoadingDialog's text and dismissal. It also
 * covers the single-time and range pickers, and checks that dialog fragments built with
 * constructor values are gone after the activity is recreated. Picker input is fed by calling each
 * NumberPicker's value-change listener. Every tap or change is followed by an idle, so callbacks
 * and fragment transactions finish before the checks.
 */
package com.my.rct.view

import android.content.DialogInterface
import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.my.base.R
import com.my.camera_ocr.activity.VinInputDialogFragment
import com.my.detection.common.CarTypeDetailDialogFragment
import com.my.detection.common.DiagDtcFaultDetailBean
import com.my.detection.common.FreezeDetailsDialogFragment
import com.my.detection.common.ReportShareListFragmentDialog
import com.my.detection.share.ReportShareFragmentDialog
import com.my.settings.invoice.CompanyDialogFragment
import com.my.settings.invoice.bean.CompanyBean
import com.my.rct.testing.Ui
import com.my.usedcar.ProtectionPolicyListener
import com.my.usedcar.protection.ProtectionInPolicyDialogFragment
import com.my.usedcar.testing.Screen
import com.my.usedcar.testing.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sdk.lib.module.CarTypeDetail
import sdk.lib.module.ReportData
import top.defaults.view.DateTimePickerView
import java.text.SimpleDateFormat

/**
 * The confirm, neutral and loading dialogs and the date pickers, over the app's own host activity
 * and with what their callers in the app pass.
 */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    @Before
    fun setUp() = TestApp.reset()

    /**
     * Epoch milliseconds in the default time zone.
     */
    private fun time(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text)!!.time

    private fun DialogFragment.click(id: Int) {
        // Taps a view of the dialog's own layout, found by id.
        requireView().findViewById<View>(id).performClick()
        TestApp.idle()
    }

    /** The user scrolls one column (0 year, 1 month, 2 day, 3 hour, 4 minute) of a picker. */
    private fun scroll(picker: DateTimePickerView, column: Int, value: Int) {
        val wheel = picker.getChildAt(column) as NumberPicker
        // Calls the wheel's listener with its old and new value, as a user scroll would;
        // NumberPicker.setValue alone does not notify the listener.
        shadowOf(wheel).onValueChangeListener.onValueChange(wheel, wheel.value, value)
        TestApp.idle()
    }

    @Test
    fun permissionPromptIsAConfirmDialogAndItsCancelOpensANeutralOne() {
        val main = TestApp.launch().get()
        // Agreeing to the privacy dialog brings up the permission prompt.
        main.supportFragmentManager.fragments.first { it.tag == "PrivacyPolicyDialogFragment" }
            .requireView().findViewById<View>(com.my.usedcar.R.id.agree_btn).performClick()
        TestApp.idle()
        val prompt = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertTrue(Screen.texts().containsAll(listOf("提示", "为了向您提供车辆检测服务，需要访问您的位置信息和文件", "取消", "确定")))
        // The prompt is 85% of the display width, truncated to an int.
        assertEquals((main.windowManager.defaultDisplay.width * 0.85).toInt(), prompt.window!!.attributes.width)
        // The app's prompts can't be dismissed by back or an outside tap.
        prompt.onBackPressed()
        assertTrue(prompt.isShowing)

        // Cancelling the prompt closes it and opens a second ConfirmDialog with a single button.
        Ui.click("取消")
        assertFalse(prompt.isShowing)
        val hint = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertTrue(hint.isShowing)
        // Only the hint's own window is read, so texts of the closed prompt can't match.
        assertEquals(listOf("提示", "所需权限未授予，部分功能将无法正常使用", "确定"), Screen.texts(hint.window!!.decorView))
        Ui.click("确定")
        assertFalse(hint.isShowing)
    }

    @Test
    fun confirmDialogBuilderRefusesHalfPairsAndMixedButtons() {
        val main = TestApp.launch().get()
        val ok = DialogInterface.OnClickListener { _, _ -> }
        // True only when create throws IllegalArgumentException; any other outcome, success
        // included, counts as false.
        fun fails(builder: ConfirmDialog.Builder.() -> Unit) =
            runCatching { ConfirmDialog.Builder(main).apply(builder).create() }.exceptionOrNull() is IllegalArgumentException
        // Title and content are a pair, and neither is accepted alone.
        assertTrue(fails { setContent("内容") })
        assertTrue(fails { setTitle("标题") })
        // A positive button needs a negative one.
        assertTrue(fails { setTitle("标题").setContent("内容").setPositiveButton("好", ok) })
        // A neutral button can't be added beside the positive and negative pair.
        assertTrue(fails { setTitle("标题").setContent("内容").setPositiveButton("好", ok).setNegativeButton("不", ok).setNeutralButton("知道了", ok) })
        // A listener that dismisses the dialog itself is not followed by a second dismiss.
        var clicks = 0
        val dialog = ConfirmDialog.Builder(main).setTitle("标题").setContent("内容")
            .setNeutralButton("知道了") { d, which -> clicks += which; d.dismiss() }.create()
        dialog.show()
        assertEquals(listOf("标题", "内容", "知道了"), Screen.texts(dialog.window!!.decorView))
        Ui.click("知道了")
        // The one click adds which, BUTTON_NEUTRAL, exactly once.
        assertEquals(DialogInterface.BUTTON_NEUTRAL, clicks)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun loadingDialogShowsItsHintAndOnlyTheCallerClosesIt() {
        val main = TestApp.launch().get()
        val loading = LoadingDialog.buildDialog(main)
        loading.show()
        // setText after show still updates the hint once the looper runs.
        loading.setText("报告生成中，请稍候")
        TestApp.idle()
        assertTrue(Screen.texts().contains("报告生成中，请稍候"))
        // Null leaves the earlier text in place.
        loading.setText(null)
        assertTrue(Screen.texts().contains("报告生成中，请稍候"))
        loading.onBackPressed()
        assertTrue(loading.isShowing)
        loading.dismiss()
        assertFalse(Screen.texts().contains("报告生成中，请稍候"))
    }

    @Test
    fun accidentTimePickerGivesTheScrolledTimeOnlyOnConfirm() {
        val main: FragmentActivity = TestApp.launch().get()
        val picked = mutableListOf<Long>()
        // The picker opens at 08:30 on the 10th.
        val start = time("2024-03-10 08:30:00")
        // As the car info screen opens it: up to now, from 631123200 ms.
        fun show() = TimeDialogFragment(start, System.currentTimeMillis(), 631123200L) { picked += it }
            .also { it.show(main.supportFragmentManager, "time"); TestApp.idle() }

        var dialog = show()
        val picker = dialog.requireView().findViewById<DateTimePickerView>(R.id.time_picker_view)
        // All five columns, date and time, are shown.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE), (0..4).map { picker.getChildAt(it).visibility })
        scroll(picker, 2, 12)
        // Cancel drops the scrolled day and removes the fragment, so the next show starts from
        // start again.
        dialog.click(R.id.dialog_cancel_btn)
        assertTrue(picked.isEmpty())
        assertNull(main.supportFragmentManager.findFragmentByTag("time"))

        dialog = show()
        val again = dialog.requireView().findViewById<DateTimePickerView>(R.id.time_picker_view)
        scroll(again, 2, 12)
        scroll(again, 3, 21)
        dialog.click(R.id.dialog_confirm_btn)
        // Scrolling day 10 to 12 and hour 8 to 21 keeps the minute at 30, giving 21:30 on the
        // 12th.
        assertEquals(listOf(time("2024-03-12 21:30:00")), picked)
    }

    @Test
    fun dateRangeCoversWholeDaysAndChecksOrderAndSpan() {
        val main: FragmentActivity = TestApp.launch().get()
        val ranges = mutableListOf<Pair<Long, Long>>()
        // Begin and end open on the 1st and the 5th at 10:00; the fifth argument is the longest
        // allowed span, 3 days in milliseconds.
        val dialog = TimeRangeDialogFragment(time("2024-03-01 10:00:00"), time("2024-03-05 10:00:00"),
            System.currentTimeMillis(), 631123200L, 3 * 24 * 3600 * 1000L) { b, e -> ranges += b to e }
        dialog.show(main.supportFragmentManager, "range")
        TestApp.idle()
        val begin = dialog.requireView().findViewById<DateTimePickerView>(R.id.begin_time_picker_view)
        val end = dialog.requireView().findViewById<DateTimePickerView>(R.id.end_time_picker_view)
        // The begin picker hides its hour column, so only whole days are picked.
        assertEquals(View.GONE, begin.getChildAt(3).visibility)

        // The opening range, the 1st to the 5th, is longer than 3 days, so confirm only shows a
        // toast.
        dialog.click(R.id.dialog_confirm_btn)
        assertEquals("所选时间范围不可超过最大时间间隔", ShadowToast.getTextOfLatestToast())
        // Moving begin to the 8th puts it after the end on the 5th.
        scroll(begin, 2, 8)
        dialog.click(R.id.dialog_confirm_btn)
        assertEquals("开始时间不可晚于结束时间", ShadowToast.getTextOfLatestToast())
        // A failed check leaves the dialog open.
        assertTrue(dialog.isAdded)
        // Moving end to the 10th gives whole days 8 to 10, just under 3 days, which passes.
        scroll(end, 2, 10)
        dialog.click(R.id.dialog_confirm_btn)
        // Begin is widened to 00:00:00 and end to 23:59:59, whatever the 10:00 they started with.
        assertEquals(listOf(time("2024-03-08 00:00:00") to time("2024-03-10 23:59:59")), ranges)
        // A successful confirm dismisses the dialog.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun dialogsGivenTheirValuesInCodeCloseWhenTheActivityIsRecreated() {
        val controller = TestApp.launch()
        val manager = controller.get().supportFragmentManager
        // Each dialog gets its data through its constructor, which the framework does not call
        // with these values when it rebuilds fragments; after a recreate each one must be gone
        // instead.
        val dialogs = mapOf(
            "freeze" to FreezeDetailsDialogFragment(DiagDtcFaultDetailBean("P0101", "空气流量计", "当前故障", false, listOf(ReportData.Item()))),
            "shareList" to ReportShareListFragmentDialog { },
            "share" to ReportShareFragmentDialog(0, "", false, com.my.detection.R.drawable.icon_qr_code_kefu),
            "time" to TimeDialogFragment(System.currentTimeMillis(), System.currentTimeMillis(), 631123200000L) { },
            "range" to TimeRangeDialogFragment(0L, System.currentTimeMillis(), System.currentTimeMillis(), null, null) { _, _ -> },
            "company" to CompanyDialogFragment(arrayListOf(CompanyBean("示例公司", "91440300", null, null, null, null)),
                object : CompanyDialogFragment.CompanySelectedListener { override fun onCompanySelected(position: Int) {} }),
            "carType" to CarTypeDetailDialogFragment(CarTypeDetail()),
            "vin" to VinInputDialogFragment("请输入车架号", "", { }, { }),
            "protection" to ProtectionInPolicyDialogFragment(ProtectionPolicyListener(controller.get())),
        )
        dialogs.forEach { (tag, dialog) -> dialog.show(manager, tag) }
        TestApp.idle()
        // Every dialog is added before the recreate.
        assertTrue(dialogs.keys.all { manager.findFragmentByTag(it)!!.isAdded })
        controller.recreate()
        TestApp.idle()
        // After the recreate, no tag is found in the new activity's manager.
        assertTrue(dialogs.keys.none { controller.get().supportFragmentManager.findFragmentByTag(it) != null })
    }
}
