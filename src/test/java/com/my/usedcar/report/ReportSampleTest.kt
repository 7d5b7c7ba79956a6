/*
 * Shows the report sample destination with a named asset image and saves a screenshot of it. The
 * test navigates to the destination by its id with the image name as argument. It waits for the
 * image view to learn the source size, then for loading to finish, and writes the drawn frame as a
 * PNG.
 */
package com.my.usedcar.report

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.my.usedcar.R
import com.my.usedcar.menu.AppMenuFragment
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Native graphics and a fixed screen size and density make Bitmap and Canvas draw real pixels into
 * a frame of known size.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ReportSampleTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun sampleDestinationShowsTheNamedAssetImage() {
        val activity = UiTesting.menu()
        // Nothing in the app navigates here yet: the graph's destination is reached by its id.
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(R.id.reportSampleFragment, bundleOf("report_sample_name" to "report_sample.png"))
        val sample = TestApp.waitFor { UiTesting.shown(activity) as? ReportSampleFragment }
        val image = sample.requireView().findViewById<SubsamplingScaleImageView>(R.id.scale_img)
        // sWidth stays 0 until the source's size is known.
        TestApp.waitFor { image.takeIf { it.sWidth > 0 } }
        assertEquals(1080, image.sWidth)
        assertEquals(2200, image.sHeight)
        // Frames drawn until the tiles the view asks for have been decoded and show.
        val frame = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        // Each draw lets the view request its tiles, and the wait ends once isImageLoaded is true.
        TestApp.waitFor { image.draw(Canvas(frame)); image.takeIf { it.isImageLoaded } }
        image.draw(Canvas(frame))
        File("target/screenshots").mkdirs()
        // The PNG goes under target/screenshots, a folder created on the line above.
        File("target/screenshots/report_sample.png").outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.onBackPressed()
        TestApp.waitFor { UiTesting.shown(activity) as? AppMenuFragment }
    }
}
