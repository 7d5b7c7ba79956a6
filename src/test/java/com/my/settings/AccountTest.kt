/*
 * Walks the settings screens for the about page, the privacy and agreement pages, account
 * cancellation and user info. SettingsUi is used for navigation, clicks and waits, and
 * Screen.texts() reads the visible texts. The test backend starts once per class. Each test signs
 * in with its own number, and the about test also passes a PN code.
 */
package com.my.settings

import android.webkit.WebView
import com.my.rct.config.UserManager
import com.my.settings.SettingsUi.click
import com.my.settings.SettingsUi.waitText
import com.my.settings.user.ModifyUserNameFragment
import com.my.settings.user.UserInfoFragment
import com.my.usedcar.splash.AppSplashFragment
import com.my.usedcar.testing.Screen
import com.my.usedcar.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    /**
     * Reads the last URL loaded into the current screen's web_view through its shadow. It is null
     * if nothing has been loaded.
     */
    private fun page(): String? = shadowOf(SettingsUi.view<WebView>(R.id.web_view)).lastLoadedUrl

    @Test
    fun aboutPolicyAgreementAndAccountCancellation() {
        // The second argument is the PN code the about screen shows under PN码.
        SettingsUi.openSettings("13800007401", "ST7401000001")
        click("关于")
        SettingsUi.screen<AboutFragment>()
        waitText("PN码")
        val about = Screen.texts()
        assertTrue(about.containsAll(listOf("版本号", "V1.1.10022", "固件版本", "V2.4.0_00700", "PN码", "ST7401000001",
            "序列号", "IMSI", "联系方式", "13000000000", "邮箱", "service@vendor.example")))
        SettingsUi.back()

        click("隐私政策")
        SettingsUi.screen<PolicyFragment>()
        assertEquals("个人信息保护政策", Screen.texts()[0])
        assertEquals("file:///android_asset/privacy_policy.html", page())
        SettingsUi.back()
        click("用户协议")
        SettingsUi.screen<AgreementFragment>()
        assertEquals("用户协议", Screen.texts()[0])
        assertEquals("file:///android_asset/user_agreement.html", page())
        SettingsUi.back()

        click("账号注销")
        SettingsUi.screen<UnregisterFragment>()
        assertTrue(Screen.texts().containsAll(listOf("注销须知", "取消", "继续注销")))
        // Cancelling returns to settings without any change. The second try needs 继续注销, then a
        // confirmation dialog, then 确定.
        click("取消")
        SettingsUi.screen<SettingsFragment>()
        click("账号注销")
        click("继续注销")
        waitText("请再次确认是否注销该账号？")
        click("确定")
        // After cancellation the app lands on the splash screen and no current user remains.
        SettingsUi.screen<AppSplashFragment>()
        assertNull(UserManager.getCurrentUser())
    }

    @Test
    fun userInfoLeadsToUserName() {
        SettingsUi.openSettings("13800007402")
        // The title's 编辑资料 is laid out invisible; the code reaches user info through it.
        SettingsUi.activity.findViewById<android.view.View>(R.id.confirm_tv).performClick()
        SettingsUi.screen<UserInfoFragment>()
        // An exact list, so the user info screen shows these three texts and nothing else.
        assertEquals(listOf("用户信息", "用户名", "手机号"), Screen.texts())
        click("用户名")
        SettingsUi.screen<ModifyUserNameFragment>()
        assertEquals(listOf("编辑用户名"), Screen.texts())
    }
}
