/*
 * Robolectric test of a whole-car run sent to the background. Stopping the host starts
 * FloatingProgressService, which the test then creates by hand with overlay permission granted.
 * Clicking its ProgressBar bubble brings the host back with the run's context, and the service
 * then stops itself. Returning to the front stops the service, and a finished run starts none.
 */
package com.my.detection

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import com.my.usedcar.detection.Drive
import com.my.usedcar.testing.Screen
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import sdk.lib.module.DetectionContext

/**
 * A run left in the background floats a progress bar whose click brings the host
 * activity back with the run's context; a finished run floats none.
 */
@RunWith(RobolectricTestRunner::class)
class FloatingProgressTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun runInTheBackgroundFloatsAndComesBackOnClick() {
        // The shadow application queues the services and activities that were started or stopped,
        // for the checks below.
        val app = shadowOf(TestApp.app)
        val host = Drive.run("京B3M661", flavor = "T500")
        Drive.until("固件升级成功")
        Drive.clickText("确定")
        Drive.waitView<View>(R.id.detection_child_list_layout)

        // the user leaves while the run goes on
        app.clearStartedServices()
        host.pause().stop()
        val started = app.nextStartedService
        assertEquals(FloatingProgressService::class.java.name, started.component!!.className)
        // Robolectric does not run started services on its own, so overlay permission is granted
        // before the service is created and started by hand.
        ShadowSettings.setCanDrawOverlays(true)
        val service = Robolectric.buildService(FloatingProgressService::class.java, started).create().startCommand(0, 1)
        // single() fails unless exactly one bubble window is showing.
        val bubble = Screen.windows().filterIsInstance<ProgressBar>().single()

        bubble.performClick()
        val back = app.nextStartedActivity
        assertEquals(DetectionCommonHostActivity::class.java.name, back.component!!.className)
        // The flags must match exactly, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, back.flags)
        assertEquals("京B3M661", back.getParcelableExtra<DetectionContext>("detectionContextTag")!!.carNumber)
        // The click made the service stop itself, and destroying it then removes the bubble.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        service.destroy()
        assertTrue(Screen.windows().none { it is ProgressBar })

        // back in front the bubble goes; the finished run floats none
        while (app.nextStoppedService != null) Unit
        host.start().resume()
        assertEquals(FloatingProgressService::class.java.name, app.nextStoppedService.component!!.className)
        Drive.waitView<WebView>(R.id.web_view)
        // The run has reached its report page, so leaving again starts no service.
        host.pause().stop()
        assertNull(app.nextStartedService)
        host.start().resume()
        Drive.close(host)
    }
}
