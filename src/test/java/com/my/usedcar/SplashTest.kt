/*
 * Checks the splash screen. A stored, unexpired session logs in without input and copies the
 * product manual into the files folder. An expired session stays on the splash. The login buttons
 * wait for the agreement checkbox, whose two links open the policy and agreement screens. Each
 * test resets app state first, and TestApp.signIn creates the stored user that the first two tests
 * then change.
 */
package com.my.usedcar

import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.findNavController
import com.my.rct.config.UserManager
import com.my.rct.net.ApiServiceManager
import com.my.rct.utils.MMKVUtils
import com.my.usedcar.MainActivityTest.Companion.clickLink
import com.my.usedcar.testing.Screen
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import sdk.lib.module.User
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }

        const val AGREEMENT = "我已阅读并同意《个人信息保护政策》和《用户协议》"
    }

    @Before
    fun reset() = TestApp.reset()

    @Test
    fun storedSessionLogsInByItselfAndCopiesTheManual() {
        val user = TestApp.signIn()
        // Clearing the in-memory user and the client's token leaves only the stored session, so
        // reaching the menu shows that the app restored it from storage.
        UserManager.currentUser = null
        ApiServiceManager.addAccessToken(null)
        val activity = TestApp.launch().get()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        TestApp.waitForMenu(nav)
        // Both the user and the API client end up holding the stored token.
        assertEquals(user.accessToken, UserManager.currentUser!!.accessToken)
        assertEquals(user.accessToken, ApiServiceManager.mAccessToken)
        TestApp.waitFor { File(activity.filesDir, "egb_desc.pdf").takeIf { it.length() > 0 } }
    }

    @Test
    fun expiredSessionStaysOnSplash() {
        val user = TestApp.signIn()
        // expireIn is in seconds, so this puts the login one second past its lifetime; with an
        // expireIn of 7200, the login time lands 7201 seconds ago.
        user.loginTimeMillis = System.currentTimeMillis() - (user.expireIn + 1) * 1000
        // The changed user is saved back under currentUserInfo, so the launch sees the expired
        // time.
        MMKVUtils.encodeParcelable("currentUserInfo", user)
        UserManager.currentUser = null
        val activity = TestApp.launch().get()
        // One second gives any automatic login time to run, yet the app must still be on the
        // splash with no user.
        TestApp.idle(Duration.ofSeconds(1))
        assertEquals(R.id.appSplashFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        assertNull(UserManager.currentUser)
        assertTrue(Screen.texts().contains("手机号登录"))
    }

    @Test
    fun loginWaitsForTheCheckboxWhoseLinksOpenPolicyAndAgreement() {
        val activity = TestApp.launch().get()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        Screen.click("手机号登录")
        // Unticked, phone login only shows a toast, and WeChat login does not navigate.
        assertEquals("请先阅读并同意《个人信息保护政策》", ShadowToast.getTextOfLatestToast())
        Screen.click("微信登录")
        assertEquals(R.id.appSplashFragment, nav.currentDestination!!.id)

        val links = Screen.view(AGREEMENT) as TextView
        clickLink(links, 0)
        TestApp.idle()
        assertEquals(R.id.policyFragment, nav.currentDestination!!.id)
        // Popping returns to the splash, so the second link is tapped from there.
        nav.popBackStack()
        clickLink(links, 1)
        TestApp.idle()
        assertEquals(R.id.agreementFragment, nav.currentDestination!!.id)
        nav.popBackStack()
        TestApp.idle()

        (links.rootView.findViewById<CheckBox>(R.id.checkbox)).isChecked = true
        Screen.click("手机号登录")
        TestApp.idle()
        assertEquals(R.id.bindPhoneNumDialogFragment, nav.currentDestination!!.id)
        assertTrue(Screen.texts().contains("手机登录"))
    }
}
