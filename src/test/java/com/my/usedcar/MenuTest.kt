/*
 * Checks the main menu reached from a stored sign-in: each button's destination, the arguments
 * passed to the car-info and upgrade screens, and the prompt shown without a bound device. It also
 * checks the throttle that drops a second tap within 500 ms. menu() must run first, because it
 * sets the nav field that tap() and the assertions read. It waits for both the menu destination
 * and the upgrade prompt. tap() clicks, asserts the destination, then pops back to the menu, so
 * each tap starts from the menu.
 */
package com.my.usedcar

import android.content.Intent
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.my.rct.utils.MMKVUtils
import com.my.usedcar.testing.Screen
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sdk.lib.module.UpgradeInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MenuTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Before
    fun reset() = TestApp.reset()

    /**
     * lateinit and set only by menu(), so reading it before menu() throws.
     */
    private lateinit var nav: NavController

    /**
     * Signed in, the app opens on the menu; the server has a newer app version, so the upgrade
     * prompt shows over it.
     */
    private fun menu(phone: String): MainActivity {
        TestApp.signIn(phone)
        val activity = TestApp.launch().get()
        nav = activity.findNavController(R.id.nav_host_fragment)
        // takeIf turns any other destination into null, which keeps waitFor polling until the menu
        // is current.
        TestApp.waitFor { nav.currentDestination!!.id.takeIf { it == R.id.appMenuFragment } }
        TestApp.waitFor { Screen.texts().firstOrNull { it.endsWith("版本更新") } }
        return activity
    }

    private fun tap(view: View, destination: Int) {
        // Advancing the clock one second puts each tap past the 500 ms window after the previous
        // one, so the menu does not drop it.
        TestApp.idle(Duration.ofSeconds(1))
        view.performClick()
        TestApp.idle()
        assertEquals(destination, nav.currentDestination!!.id)
        // Passing false keeps the menu entry itself and removes only what was pushed above it.
        nav.popBackStack(R.id.appMenuFragment, false)
        TestApp.idle()
    }

    /**
     * The label is a text view inside the tappable item, so its parent view is returned.
     */
    private fun item(label: String) = Screen.view(label).parent as View

    @Test
    fun eachButtonReachesItsScreen() {
        val activity = menu("13800000001")
        Screen.click("暂不升级")
        tap(activity.findViewById(R.id.qcky_btn), R.id.carInfoFragment)
        tap(activity.findViewById(R.id.bgda_btn), R.id.reportListFragment)
        tap(item("车况查询"), R.id.carCheckFragment)
        tap(item("VIN查询"), R.id.vinQueryFragment)
        tap(item("车辆估价"), R.id.carPriceFragment)
        tap(item("设置"), R.id.settingsFragment)
        for (label in listOf("维修保养", "数据统计", "故障码查询", "司法鉴定", "年检预约")) {
            // These items stay on the menu and only toast; resetting first makes the assert read
            // this item's toast and not the previous one.
            ShadowToast.reset()
            tap(item(label), R.id.appMenuFragment)
            assertEquals("正在开发中，敬请期待", ShadowToast.getTextOfLatestToast())
        }

        // A second tap within 500 ms is dropped.
        TestApp.idle(Duration.ofSeconds(1))
        ShadowToast.reset()
        item("维修保养").performClick()
        // This click comes without advancing the clock, so it falls within 500 ms of the first,
        // and the count stays at one toast.
        item("数据统计").performClick()
        assertEquals(1, ShadowToast.shownToastCount())

        // Back on the menu is swallowed.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals(R.id.appMenuFragment, nav.currentDestination!!.id)
    }

    @Test
    fun carInfoGetsTheCapabilityAndFullFlag() {
        val activity = menu("13800000001")
        Screen.click("暂不升级")
        TestApp.idle(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.qcky_btn).performClick()
        TestApp.idle()
        val args = nav.currentBackStackEntry!!.arguments!!
        // The car-info screen receives the capability string stored in MMKV, and for this account
        // the full-capability flag is true.
        assertEquals(MMKVUtils.decodeString("detection_capability_tag"), args.getString("detection_capability_tag"))
        assertTrue(args.getBoolean("full_capability_tag"))
    }

    @Test
    fun withoutADongleTheInspectionAsksToBindOne() {
        // For this number the inspection button shows the unbound-device prompt instead of
        // navigating, and the prompt's button leads to the unbind screen marked as coming from the
        // menu.
        val activity = menu("13912340010")
        Screen.click("暂不升级")
        TestApp.idle(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.qcky_btn).performClick()
        assertTrue(Screen.texts().contains("设备未绑定"))
        Screen.click("设置")
        TestApp.idle()
        assertEquals(R.id.pnUnbindFragment, nav.currentDestination!!.id)
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getBoolean("fromMenuFlag"))
    }

    @Test
    fun newerVersionLeadsToTheUpgradeDialog() {
        val activity = menu("13800000001")
        // Here the upgrade prompt is accepted instead of dismissed.
        Screen.click("立即升级")
        TestApp.idle()
        assertEquals(R.id.upgradeProgressDialog, nav.currentDestination!!.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        // The dialog receives upgradeType 1 and an upgrade whose versionCode is above the
        // installed 111.
        assertEquals(1, args.getInt("upgradeType"))
        assertTrue(args.getParcelable<UpgradeInfo>("upgradeInfoBeanTag")!!.versionCode > 111)
        // The download ends with the installer.
        val install = TestApp.waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("application/vnd.android.package-archive", install.type)
    }
}
