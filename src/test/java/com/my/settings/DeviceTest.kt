/*
 * Covers the dongle screens reached from settings and from the menu: the bound detail screen,
 * unbinding, binding, and the error branches. The test backend starts once per class. Which screen
 * 设备管理 opens depends on whether the signed-in user has a PN: PnBindFragment for a bound user,
 * PnUnbindFragment for an unbound one. A successful bind returns to the screen the flow came from.
 */
package com.my.settings

import com.my.rct.config.UserManager
import com.my.settings.SettingsUi.click
import com.my.settings.SettingsUi.has
import com.my.settings.SettingsUi.waitText
import com.my.settings.devices.PnBindFragment
import com.my.settings.devices.PnUnbindFragment
import com.my.usedcar.menu.AppMenuFragment
import com.my.usedcar.testing.Screen
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun detailUnbindThenBindAgain() {
        SettingsUi.openSettings("13800007201", "ST7201000001")
        click("设备管理")
        SettingsUi.screen<PnBindFragment>()
        waitText("MAC地址")
        val texts = Screen.texts()
        assertTrue(texts.containsAll(listOf("PN码", "ST7201000001", "版本号", "V2.4.0_00700", "授权状态", "已授权",
            "设备类型", "健康检测、事故检测、拼改检测\n里程欺诈", "剩余使用次数", "10", "授权截止时间")))

        click("解除绑定")
        SettingsUi.screen<PnUnbindFragment>()
        // Reaching the unbind screen means the unbind has already happened, because the user's
        // obdPN is empty.
        assertEquals("", UserManager.getCurrentUser()!!.obdPN)
        SettingsUi.type(R.id.pn_et, "ST7201000002")
        click("绑定")
        SettingsUi.screen<PnBindFragment>()
        waitText("ST7201000002")
        SettingsUi.back()
        SettingsUi.screen<SettingsFragment>()
        // Going back to settings, the PN row shows the newly bound code.
        assertTrue(has("PN码: ST7201000002"))
    }

    @Test
    fun bindFromMenuReturnsToMenu() {
        SettingsUi.openMenu("13800007202")
        // From the menu, this button and then 设置 lead an unbound user straight to the bind form.
        // Binding there returns to the menu with a toast instead of opening the detail screen.
        SettingsUi.tap(SettingsUi.view(com.my.usedcar.R.id.qcky_btn))
        click("设置")
        SettingsUi.screen<PnUnbindFragment>()
        SettingsUi.type(R.id.pn_et, "ST7202000001")
        click("绑定")
        SettingsUi.screen<AppMenuFragment>()
        assertEquals("绑定成功", SettingsUi.toast())
        assertEquals("ST7202000001", UserManager.getCurrentUser()!!.obdPN)
    }

    @Test
    fun unboundDongleBranches() {
        SettingsUi.openSettings("13800007203")
        waitText("未绑定")
        click("升级")
        // The upgrade button is also clicked by id. With no dongle bound, a dialog says no device
        // is bound.
        SettingsUi.activity.findViewById<android.view.View>(R.id.firmware_upgrade_btn).performClick()
        waitText("未绑定设备")
        click("确定")
        SettingsUi.back()

        click("设备管理")
        SettingsUi.screen<PnUnbindFragment>()
        // The checks run in this order: an empty field gives the "required" toast, then the
        // 11-character code is rejected as invalid. The 12-character code gets past both and
        // reaches the backend, which reports it as bound by another user.
        click("绑定")
        assertEquals("PN码为必填信息，请输入", SettingsUi.toast())
        SettingsUi.type(R.id.pn_et, "ST720300001")
        click("绑定")
        assertEquals("输入的PN码不合法，请重新输入", SettingsUi.toast())
        SettingsUi.type(R.id.pn_et, "A1B2C3D4E5F6")
        click("绑定")
        waitText("该设备已被其他用户绑定")
        click("确定")
        SettingsUi.type(R.id.pn_et, "ST7203000001")
        click("绑定")
        SettingsUi.screen<PnBindFragment>()
        waitText("MAC地址")

        // Unbound elsewhere: the detail screen reports it and goes back, and the row follows.
        SettingsUi.back()
        // Unbinds through the API directly, so the app still holds the PN until the detail screen
        // loads and finds the device unbound.
        runBlocking { SettingsUi.api.deviceUnbind() }
        click("设备管理")
        waitText("设备未绑定")
        click("确定")
        SettingsUi.screen<SettingsFragment>()
        waitText("未绑定")
        assertEquals("", UserManager.getCurrentUser()!!.obdPN)
    }
}
