/*
 * Walks the phone-number login from the splash. The steps are the number checks, then the SMS code
 * dialog and its resend countdown, then a correct code landing on the menu. A wrong code keeps the
 * dialog, and a lost server sends the user back to the splash. A login also still succeeds when
 * the device-info request fails. toCodeDialog and enterCode are the shared steps, and codes are
 * read from the backend with TestBackend.smsCode. A test that stops the backend or swaps the API
 * client undoes it in finally, so later tests see the normal backend.
 */
package com.my.usedcar

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.my.rct.config.UserManager
import com.my.rct.net.ApiServiceManager
import com.my.usedcar.net.ApiService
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
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }

        /**
         * From the splash, with the agreement ticked, to the SMS-code dialog for that number.
         */
        fun toCodeDialog(phone: String): NavController {
            val activity = TestApp.launch().get()
            // The agreement box must be ticked, or phone login only toasts, as SplashTest shows.
            activity.findViewById<CheckBox>(R.id.checkbox).isChecked = true
            Screen.click("手机号登录")
            TestApp.idle()
            // The number field is in the dialog's window, so it is reached from the root of the
            // button's view.
            Screen.view("获取验证码").rootView.findViewById<EditText>(R.id.phone_num_et).setText(phone)
            Screen.click("获取验证码")
            return activity.findNavController(R.id.nav_host_fragment)
        }

        fun enterCode(code: String) {
            Screen.view("确定").rootView.findViewById<EditText>(R.id.verify_code_et).setText(code)
            Screen.click("确定")
        }
    }

    @Before
    fun reset() = TestApp.reset()

    @Test
    fun numberIsCheckedThenSmsCodeLogsInToTheMenu() {
        val activity = TestApp.launch().get()
        activity.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        Screen.click("手机号登录")
        TestApp.idle()
        val phoneField = Screen.view("获取验证码").rootView.findViewById<EditText>(R.id.phone_num_et)
        Screen.click("获取验证码")
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast())
        // A seven-digit number is rejected as invalid; the eleven-digit number below is accepted
        // and leads to the code dialog.
        phoneField.setText("1391234")
        Screen.click("获取验证码")
        assertEquals("手机号码不合法", ShadowToast.getTextOfLatestToast())
        phoneField.setText("13912340001")
        Screen.click("获取验证码")
        val nav = activity.findNavController(R.id.nav_host_fragment)
        // The hint shows the number with a +86 prefix; once it appears, the code request has been
        // answered.
        TestApp.waitFor { Screen.texts().firstOrNull { it == "已发送验证码至+8613912340001" } }
        assertEquals(R.id.verificationCodeDialogFragment, nav.currentDestination!!.id)

        // The resend button shows a 59-second countdown and stays disabled. Advancing 61 seconds
        // runs past it, and the plain label comes back.
        val resend = Screen.view("重新发送(59s)") as TextView
        assertFalse(resend.isEnabled)
        TestApp.idle(Duration.ofSeconds(61))
        assertEquals("重新发送", resend.text.toString())
        // The first code is kept, so the test can tell when the resend has produced a new one.
        val first = TestBackend.smsCode("13912340001")
        // the hint shows again once the resend's answer (with its new verifyKey) has arrived
        (Screen.view("已发送验证码至+8613912340001") as TextView).text = ""
        resend.performClick()
        TestApp.waitFor { TestBackend.smsCode("13912340001").takeIf { it != first } }
        TestApp.waitFor { Screen.texts().firstOrNull { it == "已发送验证码至+8613912340001" } }

        val confirm = Screen.view("确定")
        // Confirm stays disabled until a code is entered.
        assertFalse(confirm.isEnabled)
        enterCode(TestBackend.smsCode("13912340001"))
        assertTrue(confirm.isEnabled)
        TestApp.waitForMenu(nav)
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        // The signed-in user carries the number just used.
        assertEquals("13912340001", UserManager.currentUser!!.phone)
    }

    @Test
    fun wrongCodeStaysAndOtherErrorsGoBackToSplash() {
        val nav = toCodeDialog("13912340002")
        TestApp.waitFor { Screen.texts().firstOrNull { it.startsWith("已发送验证码") } }
        // An all-zero code is rejected, and confirming the error leaves the code dialog open.
        enterCode("000000")
        TestApp.waitFor { Screen.texts().firstOrNull { it == "短信校验码错误" } }
        Screen.click("确定")
        TestApp.idle()
        assertEquals(R.id.verificationCodeDialogFragment, nav.currentDestination!!.id)

        // The server goes away between the code and the login.
        TestBackend.stop()
        // restart runs in finally, so the backend comes back even when the wait fails and later
        // tests still have it.
        try {
            enterCode(TestBackend.smsCode("13912340002"))
            TestApp.waitFor { Screen.texts().firstOrNull { it == "网络异常，登录失败" } }
        } finally {
            TestBackend.restart()
        }
        // Confirming the network error leaves the code dialog and returns to the splash.
        Screen.click("确定")
        TestApp.idle()
        assertEquals(R.id.appSplashFragment, nav.currentDestination!!.id)
    }

    @Test
    fun loginStandsWhenTheDongleInfoThenFails() {
        // The app's API client, with the dongle request failing as a dropped connection would.
        val services = ApiServiceManager::class.java.getDeclaredField("mServiceMap").apply { isAccessible = true }
            .get(ApiServiceManager) as HashMap<Class<*>, Any>
        // The real service is fetched before the map entry is replaced, so the proxy can forward
        // every other call to it.
        val api = ApiServiceManager.getApiService(ApiService::class.java)
        // Only getObdInfo throws an IOException. Other calls are forwarded, and an
        // InvocationTargetException is unwrapped so the caller sees the method's own exception.
        services[ApiService::class.java] = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            if (method.name == "getObdInfo") throw IOException("connection reset")
            try { method.invoke(api, *args) } catch (e: InvocationTargetException) { throw e.targetException }
        }
        try {
            val nav = toCodeDialog("13912340003")
            TestApp.waitFor { Screen.texts().firstOrNull { it.startsWith("已发送验证码") } }
            enterCode(TestBackend.smsCode("13912340003"))
            TestApp.waitForMenu(nav)
            // The login still reports success although the device-info request failed.
            assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        } finally {
            // The proxy is taken out of the client map even if the login steps fail.
            services.remove(ApiService::class.java)
        }
    }
}
