package com.my.usedcar.testing

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Looper
import androidx.navigation.NavController
import com.my.rct.config.UserManager
import com.my.rct.net.ApiServiceManager
import com.my.rct.utils.AppUtils
import com.my.rct.utils.Constants
import com.my.usedcar.MainActivity
import com.my.usedcar.R
import com.my.usedcar.login.model.LoginViewModel
import com.my.usedcar.net.ApiService
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import sdk.lib.module.User
import java.time.Duration

/**
 * Drives the app as a user meets it: the launcher activity on a device with BLE, a signed-in
 * session, and waiting while the main looper runs what the backend and the SDK stand-in post.
 */
object TestApp {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Process-wide state of the app that outlives one test's Application.
     */
    fun reset() {
        TestBackend.fresh()
        UserManager.currentUser = null
        ApiServiceManager.addAccessToken(null)
        // The clock starts anew in each test; a tap of the last test must not count as recent.
        AppUtils::class.java.getDeclaredField("mLastClickTime").apply { isAccessible = true }.setLong(AppUtils, 0L)
    }

    fun launch(ble: Boolean = true): ActivityController<MainActivity> {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, ble)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller
    }

    /** Installs a WeChat; not the genuine one, so the open SDK's signature check turns it down. */
    fun installWeChat() = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = "com.tencent.mm"
        @Suppress("DEPRECATION")
        signatures = arrayOf(Signature("3082"))
    })

    /**
     * Signs in through the backend as that phone's user, with the SMS code the server printed,
     * and keeps the session as the app's own login does (LoginViewModel.initUser), so the splash
     * logs in by itself.
     */
    fun signIn(phone: String = "13800000001"): User = runBlocking {
        val api = ApiServiceManager.getApiService(ApiService::class.java)
        val key = api.getVerifyCode(phone, Constants.CURRENT_SITE)!!.data.verifyKey
        val token = api.login(phone, key, TestBackend.smsCode(phone))!!.data
        ApiServiceManager.addAccessToken(token.accessToken)
        val user = token.userInfo
        user.company = token.companyInfo
        user.obdInfo = api.getObdInfo().data
        user.accessToken = token.accessToken
        user.refreshToken = token.refreshToken
        user.expireIn = token.expireIn
        user.loginTimeMillis = System.currentTimeMillis()
        LoginViewModel(app).initUser(user)
        user
    }

    /**
     * Runs what is due on the main looper, letting the clock move by step.
     */
    fun idle(step: Duration = Duration.ZERO) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        if (!step.isZero) looper.idleFor(step)
    }

    /**
     * Waits (real time, up to timeout) for work on other threads, running the main looper, until
     * condition gives a non-null value.
     */
    fun <T> waitFor(timeout: Duration = Duration.ofSeconds(15), step: Duration = Duration.ofMillis(100), condition: () -> T?): T {
        val deadline = System.nanoTime() + timeout.toNanos()
        while (true) {
            idle(step)
            condition()?.let { return it }
            check(System.nanoTime() < deadline) { "condition not met within $timeout" }
            Thread.sleep(20)
        }
    }

    /**
     * Waits for the menu and for the answer to the upgrade check that it starts, which must not
     * reach the next test's main looper.
     */
    fun waitForMenu(nav: NavController) {
        waitFor { nav.currentDestination!!.id.takeIf { it == R.id.appMenuFragment } }
        waitFor { Screen.texts().takeIf { "暂不升级" in it } }
    }
}
