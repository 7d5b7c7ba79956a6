/*
 * Checks the settings home: user and dongle texts, the rows, recharge, logout, and how usage and
 * flavor change the screen. The test backend starts once per class. editBackendState and
 * FlavorManager.flavor are changed before toSettings() builds the screen, so the new settings show
 * up when it loads. rows() reads the row names from the settings list.
 */
package com.my.settings

import android.provider.Settings
import android.view.View
import android.widget.ImageView
import com.my.detection.share.ReportShareFragmentDialog
import com.my.rct.config.FlavorManager
import com.my.rct.config.UserManager
import com.my.rct.utils.MMKVUtils
import com.my.settings.SettingsUi.click
import com.my.settings.SettingsUi.has
import com.my.settings.SettingsUi.view
import com.my.usedcar.splash.AppSplashFragment
import com.my.usedcar.testing.Screen
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.lib.module.User

@RunWith(RobolectricTestRunner::class)
class SettingsHomeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    /**
     * Reads only the RecyclerView children that are currently attached, in order.
     */
    private fun rows(): List<String> {
        val list = SettingsUi.view<androidx.recyclerview.widget.RecyclerView>(R.id.settings_rv)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.settings_item_name).text.toString() }
    }

    @Test
    fun homeShowsUserUsageRowsRechargeAndLogsOut() {
        val home = SettingsUi.openSettings("13800007101", "ST7101000001")
        // Waits for the usage count from the backend before the texts are read.
        SettingsUi.waitText("10次")
        val texts = Screen.texts()
        assertTrue(texts.containsAll(listOf("设置", "用户7101", "13800007101", "PN码: ST7101000001", "已绑定", "退出登录")))
        assertEquals(listOf("设备管理", "升级", "更新履历", "使用说明", "关于", "隐私政策", "用户协议", "账号注销"), rows())
        // The avatar loads asynchronously, so waitFor polls until the ImageView has a drawable.
        assertNotNull(TestApp.waitFor { SettingsUi.view<ImageView>(R.id.user_img).drawable })
        assertTrue(SettingsUi.view<View>(R.id.payment_recharge_btn).isEnabled)

        click("充值")
        // 充值 opens a ReportShareFragmentDialog as a child of the home fragment, not as a separate
        // screen.
        val dialog = TestApp.waitFor { home.childFragmentManager.fragments.firstOrNull { it is ReportShareFragmentDialog } }
        assertTrue(has("充值次数请联系示例公司"))
        SettingsUi.tap(dialog.requireView().findViewById(com.my.detection.R.id.close_btn))
        // Returns null while the dialog is still attached, so waitFor keeps polling until it has
        // been dismissed.
        TestApp.waitFor { if (home.childFragmentManager.fragments.none { it is ReportShareFragmentDialog }) true else null }

        click("退出登录")
        SettingsUi.screen<AppSplashFragment>()
        assertTrue(has("手机号登录"))
        assertNull(UserManager.getCurrentUser())
        // Logout also clears the user saved in MMKV, not just the one in memory.
        assertNull(MMKVUtils.decodeParcelable("currentUserInfo", User::class.java))
    }

    @Test
    fun negativeUsageNeedsNoPaymentAndDisablesRecharge() {
        SettingsUi.openMenu("13800007102", "ST7102000001")
        // Sets the dongle's leftUsage to -1 in the backend state. The settings screen is opened
        // afterwards, so it loads the changed value.
        SettingsUi.editBackendState { it.getAsJsonObject("dongles").getAsJsonObject("ST7102000001").addProperty("leftUsage", -1) }
        SettingsUi.toSettings()
        SettingsUi.waitText("无需支付")
        val recharge = SettingsUi.view<View>(R.id.payment_recharge_btn)
        assertFalse(recharge.isEnabled)
        // With no payment needed, the recharge button is disabled and dimmed to 0.3 alpha.
        assertEquals(0.3f, recharge.alpha)
    }

    @Test
    fun rowsFollowTheFlavor() {
        SettingsUi.openMenu("13800007103")
        // The flavor is set after the menu and before settings is built. G1000 puts 系统设置 first,
        // makes the exit button invisible and hides the user block.
        FlavorManager.flavor = "G1000"
        SettingsUi.toSettings()
        SettingsUi.waitText("未绑定")
        assertEquals(listOf("系统设置", "设备管理", "升级", "更新履历", "使用说明", "关于", "隐私政策", "用户协议", "账号注销"), rows())
        assertEquals(View.INVISIBLE, SettingsUi.activity.findViewById<View>(R.id.exit_btn).visibility)
        assertEquals(View.GONE, SettingsUi.activity.findViewById<View>(R.id.user_layout).visibility)
        click("系统设置")
        // 系统设置 starts the system Settings activity.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(TestApp.app).nextStartedActivity.action)

        SettingsUi.back()
        // T500 drops the 使用说明 row and hides the recharge block.
        FlavorManager.flavor = "T500"
        SettingsUi.toSettings()
        SettingsUi.waitText("未绑定")
        assertFalse(rows().contains("使用说明"))
        assertEquals(View.GONE, SettingsUi.activity.findViewById<View>(R.id.recharge_layout).visibility)
    }
}
