/*
 * Checks the crash path end to end. An exception thrown on the main looper is handed to the
 * default uncaught exception handler, which must call killProcess and start DefaultErrorActivity
 * with the stack trace. That screen's restart button must then start MainActivity on a cleared
 * task. The process kill is swapped for a recorder during the test and restored in finally, so
 * later tests keep the real one.
 */
package com.my.rct.crash

import android.content.Intent
import android.os.Looper
import com.my.rct.crash.activity.DefaultErrorActivity
import com.my.rct.crash.config.CrashCatchConfig
import com.my.rct.testing.Ui
import com.my.usedcar.MainActivity
import com.my.usedcar.testing.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CrashScreenTest {

    @Test
    fun crashOnMainThreadOpensErrorScreenWhoseButtonRestartsMainActivity() {
        TestApp.reset()
        val exits = mutableListOf<String>()
        val kill = CrashCatchConfig.killProcess
        // The real one ends the process, and with it this JVM.
        CrashCatchConfig.killProcess = { exits += "killed" }
        try {
            val main = TestApp.launch().get()
            main.window.decorView.post { throw IllegalStateException("boom") }
            // idle rethrows the posted exception into the test; if nothing were thrown, thrown!!
            // below would fail.
            val thrown = try {
                TestApp.idle()
                null
            } catch (e: IllegalStateException) {
                e
            }
            // What the runtime does with an exception that leaves the main thread's looper.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Looper.getMainLooper().thread, thrown!!)
            // The handler asks to end the process exactly once.
            assertEquals(listOf("killed"), exits)

            val shown = shadowOf(TestApp.app).nextStartedActivity
            assertEquals(DefaultErrorActivity::class.java.name, shown.component!!.className)
            assertTrue(shown.getStringExtra(CrashCatchConfig.EXTRA_STACK_TRACE)!!.contains("IllegalStateException: boom"))
            // Builds the error screen from the very intent the handler started, so it sees the
            // same extras.
            val error = Robolectric.buildActivity(DefaultErrorActivity::class.java, shown).setup().get()
            Ui.click("重新启动")
            val restart = shadowOf(error).nextStartedActivity
            assertEquals(MainActivity::class.java.name, restart.component!!.className)
            // The restart clears the old task instead of stacking on it.
            assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
            assertTrue(error.isFinishing)
        } finally {
            CrashCatchConfig.killProcess = kill
        }
    }
}
