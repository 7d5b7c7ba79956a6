package com.my.usedcar

import android.content.pm.PackageManager
import android.os.Looper
import com.my.usedcar.testing.Screen
import com.my.usedcar.testing.TestBackend
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): the backend replacement on loopback, the app started from its
 * manifest (Application, then the launcher activity) on a device with BLE; prints the visible
 * texts and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun start() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        println("Backend: " + System.getProperty("usedcar.api.url"))
        println("Screen texts:")
        Screen.texts().forEach { println("  $it") }
        println("Screenshot: " + Screen.screenshot(File("target/screenshots/start.png")).absolutePath)
    }
}
