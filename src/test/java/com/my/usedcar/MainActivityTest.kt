/*
 * Checks the activity's first run: the no-BLE exit, the privacy dialog and its two links, its
 * agree and disagree buttons, and the permission request after agreeing. It also checks that the
 * dialog survives recreation and that back is ignored on the splash. reset() runs before each
 * test, so a first-launch flag set by one test does not carry into the next. ExitTrap.expectExit
 * catches the app's exit and returns its status, which is 0 after the no-BLE message and -1 after
 * disagreeing.
 */
package com.my.usedcar

import android.Manifest
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.findNavController
import com.my.rct.utils.MMKVUtils
import com.my.usedcar.protection.PrivacyPolicyDialogFragment
import com.my.usedcar.testing.ExitTrap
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

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }

        /**
         * This is the start of the privacy dialog's body text, used to find its text view and
         * later to check that the dialog is gone.
         */
        const val CONTENT_START = "感谢您使用本应用"

        /**
         * Fires the clickable span at that index, as a tap on that link would; index 0 is the
         * policy and 1 is the agreement, both here and on the splash.
         */
        fun clickLink(text: TextView, index: Int) {
            (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)[index].onClick(text)
        }
    }

    @Before
    fun reset() = TestApp.reset()

    @Test
    fun withoutBleTellsSoAndExits() {
        val activity = TestApp.launch(ble = false).get()
        assertTrue(Screen.texts().contains("当前手机不支持低功耗蓝牙"))
        assertFalse(Screen.texts().contains("个人信息保护政策"))
        assertEquals(0, ExitTrap.expectExit { Screen.click("确定") })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun privacyDialogShowsPolicyAndAgreementThenAgreeAsksForPermissions() {
        val activity = TestApp.launch().get()
        val content = Screen.texts().first { it.startsWith(CONTENT_START) }
        val text = Screen.view(content) as TextView
        // The web view lives in the dialog's window, so it is looked up from the text view's root
        // view rather than from the activity.
        val web = text.rootView.findViewById<WebView>(R.id.webView)

        clickLink(text, 0)
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).lastLoadedUrl)
        // While a page is showing, the agree button is not among the shown texts.
        assertFalse(Screen.texts().contains("同意"))
        Screen.click("返回")
        assertEquals(View.INVISIBLE, web.visibility)
        clickLink(text, 1)
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(web).lastLoadedUrl)
        Screen.click("返回")

        Screen.click("同意")
        TestApp.idle()
        // Agreeing stores firstLaunchAppTag as 1, and the recreation test below shows the dialog
        // does not return after that.
        assertEquals(1, MMKVUtils.decodeInt("firstLaunchAppTag"))
        assertFalse(Screen.texts().any { it.startsWith(CONTENT_START) })
        // The permissions are requested only after this confirm, both of them and in this order.
        Screen.click("确定")
        assertEquals(
            listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList()
        )
    }

    @Test
    fun agreeAsksForBothWhenOnlyLocationIsGranted() {
        // With location already granted, the request still names both permissions and not only the
        // missing storage one.
        shadowOf(TestApp.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = TestApp.launch().get()
        Screen.click("同意")
        TestApp.idle()
        Screen.click("确定")
        assertEquals(
            listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList()
        )
    }

    @Test
    fun policyComesBackAfterRecreationAndNoMoreOnceAgreed() {
        val first = TestApp.launch()
        first.recreate()
        TestApp.idle()
        // Recreation must not stack a second dialog, so exactly one PrivacyPolicyDialogFragment
        // remains.
        assertEquals(1, first.get().supportFragmentManager.fragments.count { it is PrivacyPolicyDialogFragment })
        Screen.click("同意")
        TestApp.idle()
        // The first activity is torn down completely before a fresh launch, which must not show
        // the dialog again.
        first.pause().stop().destroy()
        TestApp.launch()
        assertFalse(Screen.texts().any { it.startsWith(CONTENT_START) })
    }

    @Test
    fun disagreeEndsTheApp() {
        val activity = TestApp.launch().get()
        assertEquals(-1, ExitTrap.expectExit { Screen.click("不同意") })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOnSplashIsSwallowed() {
        val activity = TestApp.launch().get()
        activity.onBackPressed()
        TestApp.idle()
        assertFalse(activity.isFinishing)
        assertEquals(R.id.appSplashFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
    }
}
