package com.my.camera_ocr.activity

import android.content.Intent
import android.graphics.Bitmap
import com.my.camera_ocr.R
import com.my.camera_ocr.view.PreviewView
import com.my.usedcar.testing.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.ByteArrayOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {

    companion object {
        /**
         * A picture as the camera hands it over (PNG bytes) whose lines the OCR stand-in reads:
         * each line's characters in the pixels of its row, read with the given doubt (0 sure,
         * 255 none).
         */
        fun picture(vararg lines: Pair<String, Int>): ByteArray {
            val bitmap = Bitmap.createBitmap(32, lines.size, Bitmap.Config.ARGB_8888)
            lines.forEachIndexed { y, (text, doubt) ->
                text.forEachIndexed { x, c -> bitmap.setPixel(x, y, (0xFF shl 24) or (doubt shl 16) or c.code) }
            }
            return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        }

        /**
         * Runs the camera screen as started by that intent, shows it the pictures one after the
         * other, each once the screen has taken the last, and returns the result it finished
         * with (or null if it didn't). The screen is destroyed at the end, which stops its
         * capture loop.
         */
        fun scan(intent: Intent, vararg pictures: ByteArray): Pair<Int, Intent?>? {
            val controller: ActivityController<CameraActivity> = Robolectric.buildActivity(CameraActivity::class.java, intent).setup()
            val camera = controller.get()
            try {
                // The OCR engine is made on a worker thread.
                TestApp.waitFor { camera.mOcrManager }
                val preview = camera.findViewById<PreviewView>(R.id.preview_view)
                for (picture in pictures) {
                    preview.onPictureTaken(picture, null)
                    TestApp.waitFor { true.takeIf { !preview.isReady } }
                    // Read within 2 s, or the screen goes on to the next picture.
                    val finished = runCatching { TestApp.waitFor(Duration.ofSeconds(2)) { true.takeIf { camera.isFinishing } } }
                    if (finished.isSuccess) return shadowOf(camera).resultCode to shadowOf(camera).resultIntent
                }
                return null
            } finally {
                controller.pause().stop().destroy()
            }
        }
    }

    @Test
    fun cameraReturnsTheFirstLabelThatPassesTheVinCheck() {
        val intent = Intent(TestApp.app, CameraActivity::class.java)
        // Nothing that passes: too short, a wrong check digit, a VIN read with too much doubt,
        // lowercase (17 characters are checked as read).
        assertEquals(null, scan(intent, picture("VIN" to 0, "LSVAM4187C2184846" to 0, "LSVAM4187C2184847" to 120,
            "lsvam4187c2184847" to 0)))
        // 18 characters: without the first one, else without the last one, uppercased.
        val (code, data) = scan(intent, picture("车架号" to 0, "*1m8gdm9axkp042788" to 0))!!
        assertEquals(1, code)
        assertEquals("1M8GDM9AXKP042788", data!!.getStringExtra("vin"))
        assertEquals("LSVAM4187C2184847", scan(intent, picture("lsvam4187c2184847#" to 0))!!.second!!.getStringExtra("vin"))
    }

    @Test
    fun judgeAcceptsOnlyVinsWhoseCheckDigitMatches() {
        val checker = CameraActivity()
        // check digit 7, X (remainder 10) and 1
        listOf("LSVAM4187C2184847", "1M8GDM9AXKP042788", "JH4KA7561PC008269").forEach { assertTrue(it, checker.judge(it)) }
        // wrong check digit, a letter other than X in its place, I / O / Q, lowercase
        listOf("LSVAM4187C2184846", "1M8GDM9AYKP042788", "JH4KA7561PC0O8269", "jh4ka7561pc008269")
            .forEach { assertFalse(it, checker.judge(it)) }
    }
}
