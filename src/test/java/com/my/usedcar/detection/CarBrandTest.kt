package com.my.usedcar.detection

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.my.rct.view.sidebarview.SideBar
import com.my.usedcar.R
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The brand picker from the car info screen: hot brands, the server's brands under their
 * pinyin initials, the side bar, logos, and the pick going back to car info.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CarBrandTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private fun rows(rv: RecyclerView): List<String> =
        (0 until rv.childCount).map { (rv.getChildAt(it) as? TextView ?: rv.getChildAt(it).findViewById(R.id.car_brand_tv)).text.toString() }

    @Test
    fun hotBrandsLettersSideBarAndPick() {
        Drive.carInfo()
        Drive.click(R.id.car_brand_layout)
        val hot = Drive.waitView<RecyclerView>(R.id.car_hot_brand_rv)
        assertEquals(listOf("大众", "丰田", "本田", "日产", "别克", "宝马", "奔驰", "奥迪", "福特", "现代"),
            (0 until hot.childCount).map { hot.getChildAt(it).findViewById<TextView>(R.id.car_hot_brand_tv).text.toString() })
        // logos come from the backend through Glide
        TestApp.waitFor { hot.getChildAt(0).findViewById<ImageView>(R.id.car_hot_brand_img).drawable }

        val list = Drive.waitView<RecyclerView>(R.id.car_brand_rv)
        TestApp.waitFor { list.adapter!!.itemCount.takeIf { it > 0 } }
        assertEquals(listOf("A", "奥迪", "B", "宝马", "保时捷", "奔驰", "本田", "比亚迪", "标致", "别克", "C", "长安", "长城"),
            rows(list).take(13))

        // touching Q on the side bar brings the Q brands to the top
        val side = Drive.view<SideBar>(R.id.sideBar)!!
        val y = (side.letters.indexOf("Q") + 0.5f) * side.height / side.letters.size
        val now = SystemClock.uptimeMillis()
        side.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, side.width / 2f, y, 0))
        TestApp.idle()
        assertEquals(listOf("Q", "奇瑞", "起亚", "R", "日产", "荣威"), rows(list).take(6))

        Drive.click(Drive.text("起亚")!!.parent as android.view.View)
        Drive.waitView<android.view.View>(R.id.start_detection_btn)
        assertEquals("起亚", Drive.view<TextView>(R.id.car_brand_et)!!.text)
    }
}
