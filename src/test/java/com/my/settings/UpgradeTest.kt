/*
 * Checks the upgrade screens against the test backend, driving them through SettingsUi. The
 * app-package test ends with an install intent for the downloaded file. The firmware test stores
 * the new version in the saved user, after which the same check finds nothing newer. A third test
 * covers the upgrade history list and its detail page. Each test signs in with its own phone
 * number, so it starts from a fresh account, and the backend starts once for the class.
 */
package com.my.settings

import android.content.Intent
import android.view.View
import com.my.rct.utils.MMKVUtils
import com.my.settings.SettingsUi.click
import com.my.settings.SettingsUi.waitText
import com.my.settings.upgrade.UpgradeFragment
import com.my.settings.upgrade.UpgradeHistoryDetailsFragment
import com.my.settings.upgrade.UpgradeHistoryListFragment
import com.my.settings.upgrade.UpgradeProgressDialog
import com.my.usedcar.testing.Screen
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.lib.constants.PathConstant
import sdk.lib.module.User
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpgradeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun appUpgradeDownloadsThePackageAndInstallsIt() {
        SettingsUi.openSettings("13800007301", "ST7301000001")
        click("升级")
        SettingsUi.screen<UpgradeFragment>()
        // The firmware version text appears only once the screen's data has arrived, so the app
        // version and labels are checked after it.
        waitText("V2.4.0_00700")
        assertTrue(Screen.texts().containsAll(listOf("应用版本", "V1.1.10022", "固件版本")))
        // Any earlier download is deleted first, so the length check at the end shows that this
        // run wrote the file.
        val apk = File(PathConstant.PKG_PATH, "app-release-112.apk").apply { delete() }
        SettingsUi.activity.findViewById<View>(R.id.app_upgrade_btn).performClick()
        waitText("1.1.12版本更新")
        click("立即升级")
        SettingsUi.screen<UpgradeProgressDialog>()
        // nextStartedActivity gives the next intent the app started, or null, so waitFor polls
        // until the installer intent follows the download.
        val install = TestApp.waitFor { shadowOf(TestApp.app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(install.data.toString().endsWith("/kllg/rct/pkg/app-release-112.apk"))
        assertTrue(apk.length() > 0)
    }

    @Test
    fun firmwareUpgradeStoresTheNewVersionThenNothingIsNewer() {
        SettingsUi.openSettings("13800007302", "ST7302000001")
        click("升级")
        waitText("V2.4.0_00700")
        val check = SettingsUi.activity.findViewById<View>(R.id.firmware_upgrade_btn)
        check.performClick()
        waitText("V2.4.1_00720版本更新")
        click("立即升级")
        waitText("固件升级成功，当前固件版本V2.4.1_00720")
        click("确定")
        // The version is read back from the user stored under currentUserInfo, which shows the
        // upgrade was saved and not only displayed.
        assertEquals("V2.4.1_00720", MMKVUtils.decodeParcelable("currentUserInfo", User::class.java)!!.obdInfo!!.version)

        // The same button, kept from above, is tapped again now that the newer version is stored.
        check.performClick()
        waitText("当前已是最新版本")
    }

    @Test
    fun upgradeHistoryListsDatesAndOpensDetail() {
        SettingsUi.openSettings("13800007303")
        click("更新履历")
        SettingsUi.screen<UpgradeHistoryListFragment>()
        waitText("版本号：3.2.0")
        // The screen's texts in order are the title, then a year header before each year's
        // entries, each entry as its date then its version, newest first.
        assertEquals(listOf("更新履历", "2026年", "2026年09月01日", "版本号：3.2.0", "2026年03月12日", "版本号：3.1.0",
            "2025年", "2025年12月18日", "版本号：2.8.0"), Screen.texts())
        click("版本号：2.8.0")
        SettingsUi.screen<UpgradeHistoryDetailsFragment>()
        assertEquals(listOf("履历详情", "风控卫士服务器正式环境 2.8.0", "2025年12月18日", "更新内容", "1. 车型库更新"), Screen.texts())
    }
}
