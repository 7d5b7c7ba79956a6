/*
 * Walks the car info screen of a whole-car run through Drive against the backend replacement,
 * which is started once for the class. The start button's checks are met one at a time in the
 * order the screen enforces them: the one-off background-activity hint, then a missing plate, an
 * invalid plate and a missing brand. It also covers the plate keyboard, the accident time picker's
 * lower bound and the sample report's URL. Once every field is valid, it reads the started
 * intent's extras. Finally it checks that each keyboard key lies fully inside the window before
 * tapping it.
 */
package com.my.usedcar.detection

import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.my.detection.DetectionCommonHostActivity
import com.my.rct.config.UserManager
import com.my.usedcar.R
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.lib.module.DetectionContext
import top.defaults.view.DateTimePickerView
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The car info screen of a whole-car run, reached from the menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class CarInfoTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun checksInOrderThenStartsTheRun() {
        val main = Drive.carInfo()
        assertEquals("全车勘验", Drive.view<TextView>(R.id.title_tv)!!.text)
        // The shadow records the resource id the banner drawable was created from.
        assertEquals(R.drawable.qcky_banner, shadowOf(Drive.view<ImageView>(R.id.banner_img)!!.drawable).createdFromResId)

        // first start: only the background activity hint
        Drive.click(R.id.start_detection_btn)
        // The first tap shows only the hint dialog; the plate check and its toast come on the
        // second tap.
        assertTrue(Drive.texts().any { it.contains("允许后台活动") })
        Drive.clickText("确定")
        Drive.click(R.id.start_detection_btn)
        assertEquals("请输入车牌号码", Drive.toast())

        // the plate keyboard: provinces first, then letters and digits, one cell a character
        Drive.plate("沪A7K2")
        // Four characters are too few, so the plate is refused as invalid rather than missing.
        Drive.click(R.id.start_detection_btn)
        assertEquals("输入的车牌号码不合法", Drive.toast())
        Drive.click(R.id.car_num_et)
        // Deleting removes the trailing 2, and typing 2, 1 and 5 then gives the seven characters
        // 沪A7K215.
        Drive.clickText("删除")
        Drive.clickText("2")
        "15".forEach { Drive.clickText(it.toString()) }
        Drive.clickText("完成")
        val cells = Drive.view<LinearLayout>(R.id.vehicle_num_layout)!!
        // The eighth cell is still empty and shows its placeholder 新能源, so all eight cells join to
        // 沪A7K215新能源.
        assertEquals("沪A7K215新能源", (0 until 8).joinToString("") { (cells.getChildAt(it) as TextView).text })
        Drive.click(R.id.start_detection_btn)
        assertEquals("请选择品牌", Drive.toast())
        // Every failed check leaves the screen in place, so no activity has been started yet.
        assertNull(shadowOf(main.get()).nextStartedActivity)

        // accident time: no earlier than 1990-01-01 (UTC+8)
        Drive.click(R.id.ll_accident_time)
        // Compared in epoch milliseconds, so the check does not depend on the JVM's default zone.
        assertEquals(631123200000L, Drive.waitView<DateTimePickerView>(R.id.time_picker_view).startDate.timeInMillis)
        Drive.click(R.id.dialog_confirm_btn)
        // Confirming without scrolling keeps the current time, formatted to the minute in the
        // default zone.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date()), Drive.view<TextView>(R.id.tv_accident_time)!!.text)

        // the sample report of a whole-car run
        Drive.click(R.id.record_layout)
        val web = Drive.waitView<WebView>(R.id.web_view)
        // The URL is the API base plus the report path, the signed-in user's token and a fixed
        // query marking a sample.
        assertEquals(System.getProperty("usedcar.api.url") + "/api/report/twocar/#/pages/car/car?id=0&token=" +
            UserManager.currentUser!!.accessToken + "&site=egb&history=1&sample=1", shadowOf(web).lastLoadedUrl)
        assertTrue(Drive.texts().contains("样例报告"))
        Drive.click(Drive.waitView<View>(R.id.back_btn))
        Drive.waitView<View>(R.id.start_detection_btn)

        Drive.brand("大众")
        assertEquals("大众", Drive.view<TextView>(R.id.car_brand_et)!!.text)
        Drive.click(R.id.start_detection_btn)
        // nextStartedActivity hands back the intent only once.
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(DetectionCommonHostActivity::class.java.name, intent.component!!.className)
        val context = intent.getParcelableExtra<DetectionContext>("detectionContextTag")!!
        // The dongle's pn appears twice, as obdPN and inside blueObdInfo, both taken from the
        // user's bound dongle.
        assertEquals(listOf("沪A7K215", "大众", "A1B2C3D4E5F6", "A1B2C3D4E5F6"),
            listOf(context.carNumber, context.brand, context.obdPN, context.blueObdInfo!!.pn))
        // no capability stored for the dongle: the car info screen's default list
        assertEquals("SRS,DIAG,VIN,ODO,BMS,O2,ECU", intent.getStringExtra("detection_capability_tag"))
        assertTrue(intent.getBooleanExtra("full_capability_tag", false))

        // every key lies inside the window: a plate of the last columns' keys, tapped on screen
        Drive.click(R.id.car_num_et)
        // Seven deletions clear the seven-character plate typed above.
        repeat(7) { tapKey("删除") }
        "川A90SXC".forEach { tapKey(it.toString()) }
        tapKey("完成")
        assertEquals("川A90SXC", (0 until 7).joinToString("") { (cells.getChildAt(it) as TextView).text })
        TestApp.idle()
    }

    /**
     * Taps a key only after asserting that its visible rectangle covers the whole key and ends
     * within the display width; a key clipped by the window edge fails with its shown rectangle in
     * the message.
     */
    private fun tapKey(label: String) {
        val key = Drive.waitText(label, false)
        val shown = Rect()
        assertTrue("$label shown as $shown of ${key.width}x${key.height}", key.getGlobalVisibleRect(shown) &&
            shown.width() == key.width && shown.height() == key.height && shown.right <= key.resources.displayMetrics.widthPixels)
        Drive.click(key)
    }
}
