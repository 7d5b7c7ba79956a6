/*
 * Exercises WeChat sign-in through the app's own screens against the backend replacement, which is
 * started once for the class, with the app reset before each test. weChatSignsIn stands in for
 * WeChat: it pauses the main activity, builds WXEntryActivity, feeds it a successful SendAuth
 * response carrying a code, then resumes the main activity so the app carries on. A code the
 * backend knows as bound lands on the menu as that user. An unbound code opens the bind-phone
 * dialog, where the SMS code read back from the backend completes the binding, and a wrong code
 * ends on the splash.
 */
package com.my.usedcar

import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import androidx.navigation.findNavController
import com.my.rct.config.UserManager
import com.my.usedcar.PhoneLoginTest.Companion.enterCode
import com.my.usedcar.testing.Screen
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import com.my.usedcar.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WeChatLoginTest {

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
     * Taps 微信登录 with WeChat installed; WeChat signs the user in and calls back the app's
     * WXEntryActivity with the code, and the app comes back to the front.
     */
    private fun weChatSignsIn(main: ActivityController<MainActivity>, code: String) {
        // Not the genuine WeChat: the SDK's signature check turns the request down, and the test
        // answers as WeChat would.
        TestApp.installWeChat()
        // The checkbox is ticked before the tap, the same way the first test does it.
        main.get().findViewById<CheckBox>(R.id.checkbox).isChecked = true
        Screen.click("微信登录")
        // Paused as leaving the app for WeChat would pause it; the matching resume comes only
        // after WXEntryActivity has handled the answer.
        main.pause()
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, Intent()).setup().get()
        // An errCode of 0 with the given code; the backend decides from the code alone whether the
        // identity is already bound.
        entry.onResp(SendAuth.Resp().apply { errCode = 0; this.code = code })
        // WXEntryActivity finishes itself once it has passed the response on.
        assertTrue(entry.isFinishing)
        TestApp.idle()
        main.resume()
        TestApp.idle()
    }

    @Test
    fun withoutWeChatTellsSoAndABoundIdentityGoesToTheMenu() {
        val main = TestApp.launch()
        main.get().findViewById<CheckBox>(R.id.checkbox).isChecked = true
        Screen.click("微信登录")
        // Without WeChat installed the tap shows a dialog instead of leaving the app.
        assertTrue(Screen.texts().contains("未安装微信客户端，无法登录"))
        Screen.click("确定")

        // The same main activity is reused after the dialog is dismissed, now with WeChat
        // installed.
        weChatSignsIn(main, "wx-bound-code")
        val nav = main.get().findNavController(R.id.nav_host_fragment)
        TestApp.waitForMenu(nav)
        assertEquals("13800000002", UserManager.currentUser!!.phone)
    }

    @Test
    fun unboundIdentityBindsAPhoneWithItsSmsCode() {
        val main = TestApp.launch()
        weChatSignsIn(main, "wx-new-code-1")
        val nav = main.get().findNavController(R.id.nav_host_fragment)
        // takeIf yields null until the bind dialog is the current destination, so waitFor keeps
        // polling until then.
        TestApp.waitFor { nav.currentDestination!!.id.takeIf { it == R.id.bindPhoneNumDialogFragment } }
        assertTrue(Screen.texts().containsAll(listOf("绑定手机号", "为了您的账号安全，请绑定手机号")))
        Screen.view("获取验证码").rootView.findViewById<EditText>(R.id.phone_num_et).setText("13912340003")
        Screen.click("获取验证码")
        // The confirmation shows the number with the +86 prefix, e.g. 13912340003 becomes
        // +8613912340003.
        TestApp.waitFor { Screen.texts().firstOrNull { it == "已发送验证码至+8613912340003" } }
        enterCode(TestBackend.smsCode("13912340003"))
        TestApp.waitForMenu(nav)
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        assertEquals("13912340003", UserManager.currentUser!!.phone)
    }

    @Test
    fun failedBindingGoesBackToTheSplash() {
        val main = TestApp.launch()
        // A code of its own, because binding makes a code log in directly and it would no longer
        // reach the bind dialog.
        weChatSignsIn(main, "wx-new-code-2")
        val nav = main.get().findNavController(R.id.nav_host_fragment)
        TestApp.waitFor { nav.currentDestination!!.id.takeIf { it == R.id.bindPhoneNumDialogFragment } }
        Screen.view("获取验证码").rootView.findViewById<EditText>(R.id.phone_num_et).setText("13912340004")
        Screen.click("获取验证码")
        TestApp.waitFor { Screen.texts().firstOrNull { it == "已发送验证码至+8613912340004" } }
        enterCode("000000")
        TestApp.waitFor { Screen.texts().firstOrNull { it == "登录失败，请联系系统管理员" } }
        Screen.click("确定")
        TestApp.idle()
        assertEquals(R.id.appSplashFragment, nav.currentDestination!!.id)
    }
}
