/*
 * Checks how PlatformManager picks a platform from the ro.board.platform property, and what each
 * platform does for APK install, copying to USB storage, the serial id and the screen-off timeout.
 * Each test resets the app, clears FileProvider's cached roots and writes a small APK under
 * filesDir. SystemApp puts the system app on the device at a given version, so that MT6763 and
 * MT6765 can route their calls through its service. Platform calls are suspend functions, so run
 * launches them on the main scope and advances the looper 1600 ms before taking the result.
 */
package com.my.rct.platform

import android.content.Intent
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.FileProvider
import com.my.detection.progress.DetectionViewModel
import com.my.rct.utils.UsbUtils
import com.my.system.SystemAppService
import com.my.usedcar.testing.TestApp
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlatformTest {

    private lateinit var apk: File
    private lateinit var usb: File

    @Before
    fun setUp() {
        TestApp.reset()
        // FileProvider keeps each authority's folders for the process; here every test has other ones.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // The copies are checked by reading this text back.
        apk = File(TestApp.app.filesDir, "pkg/app-release-112.apk").apply { parentFile!!.mkdirs(); writeText("apk") }
        // Not created here; the copy calls make the folders of their targets themselves.
        usb = File(TestApp.app.cacheDir, "usbotg")
    }

    private fun board(name: String) = ShadowSystemProperties.override("ro.board.platform", name)

    /** Runs a platform call as the app does, in a main-thread coroutine, past its bind delay. */
    private fun <T> run(call: suspend () -> T): T {
        var result: Result<T>? = null
        MainScope().launch { result = runCatching { call() } }
        TestApp.idle(Duration.ofMillis(1600))
        // A call still running after 1600 ms leaves result null and fails here; an exception
        // thrown by the call is rethrown in the test.
        return result!!.getOrThrow()
    }

    /**
     * The activity the app last started; reading it takes it off the queue.
     */
    private fun installerIntent(): Intent = shadowOf(TestApp.app).nextStartedActivity

    @Test
    fun boardPlatformPicksThePlatform() {
        board("mt6763")
        // The name is the property upper-cased. mt6762 has no platform of its own and falls back
        // to CommonPlatform, and each lookup rereads the property.
        assertEquals("MT6763", PlatformManager.getPlatformName())
        assertTrue(PlatformManager.getPlatform() is MT6763Platform)
        board("mt6765")
        assertTrue(PlatformManager.getPlatform() is MT6765Platform)
        board("mt6762")
        assertTrue(PlatformManager.getPlatform() is CommonPlatform)
    }

    @Test
    fun commonPlatformHandsTheApkToTheInstallerAndCopiesFiles() {
        board("mt8183")
        val activity = TestApp.launch().get()
        val platform = PlatformManager.getPlatform()
        run { platform.installApk(activity, apk.path) }
        val install = installerIntent()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK under filesDir is shared through the app's FileProvider authority under the
        // files path.
        assertEquals("content://com.my.usedcar.fileprovider/files/pkg/app-release-112.apk", install.data.toString())
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        assertTrue(run { platform.copyFile2UsbStorage(activity, apk.path, "$usb/a/report.apk") })
        assertEquals("apk", File(usb, "a/report.apk").readText())
        // A missing source gives false rather than an exception.
        assertFalse(run { platform.copyFile2UsbStorage(activity, "$apk.missing", "$usb/b.apk") })
        assertEquals("/storage/usbotg/", platform.getUsbStoragePath(activity))
        assertTrue(UsbUtils.findUsbStorage(activity))
        assertEquals("", platform.getSerialId(activity))
    }

    @Test
    fun mt6763InstallsThroughTheSystemAppFromVersionTwoAndCopiesThroughIt() {
        board("mt6763")
        ShadowSystemProperties.override("ro.serialno", "SN20260001")
        val activity = TestApp.launch().get()
        val platform = PlatformManager.getPlatform()
        // Without the system app (or below version 2): the regular installer.
        run { platform.installApk(activity, apk.path) }
        assertEquals(Intent.ACTION_VIEW, installerIntent().action)

        SystemApp.install(2)
        val before = SystemAppService.installed().size
        run { platform.installApk(activity, apk.path) }
        // Version 2 sends the path once to the system app's service, and no installer activity is
        // started.
        assertEquals(listOf(apk.path), SystemAppService.installed().drop(before))
        assertEquals(null, shadowOf(TestApp.app).nextStartedActivity)
        assertTrue(run { platform.copyFile2UsbStorage(activity, apk.path, "$usb/c.apk") })
        assertEquals("apk", File(usb, "c.apk").readText())
        assertFalse(run { platform.copyFile2UsbStorage(activity, "$apk.missing", "$usb/d.apk") })
        // Each call unbinds when it is done, so no connection is left open.
        assertEquals(0, shadowOf(TestApp.app).boundServiceConnections.size)
        assertEquals("SN20260001", platform.getSerialId(activity))
        // No USB disk mounted.
        assertFalse(UsbUtils.findUsbStorage(activity))
    }

    @Test
    fun mt6763DetectionKeepsTheScreenOnThroughTheSystemApp() {
        board("mt6763")
        SystemApp.install(2)
        val resolver = TestApp.app.contentResolver
        // A known timeout, to see when it changes.
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 30000)
        val detection = DetectionViewModel(TestApp.app)
        detection.openScreenOftenBright()
        TestApp.idle(Duration.ofMillis(2000))
        // Two seconds after the call the timeout is still unchanged; by 3.1 s it is Int.MAX_VALUE,
        // so the switch comes within that window.
        assertEquals(30000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT))
        TestApp.idle(Duration.ofMillis(1100))
        assertEquals(Int.MAX_VALUE, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT))
        detection.closeScreenOftenBright()
        // Closing sets 600000 ms rather than restoring the earlier 30000.
        assertEquals(600000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT))
        assertEquals(0, shadowOf(TestApp.app).boundServiceConnections.size)
    }

    @Test
    fun mt6765CopiesThroughTheSystemAppAndUsesTheMeidAsSerial() {
        board("mt6765")
        // Version 1 is enough for MT6765 to copy through the system app.
        SystemApp.install(1)
        val activity = TestApp.launch().get()
        val platform = PlatformManager.getPlatform()
        assertTrue(run { platform.copyFile2UsbStorage(activity, apk.path, "$usb/e.apk") })
        assertEquals("apk", File(usb, "e.apk").readText())
        shadowOf(TestApp.app.getSystemService(TelephonyManager::class.java)).setMeid("A0000012345678")
        // MT6765 takes the serial from the MEID, not from ro.serialno.
        assertEquals("A0000012345678", platform.getSerialId(activity))
    }
}
