/*
 * Tests PdfViewActivity under Robolectric by passing it a file path and checking what its PDFView
 * loads: the page count, the current page after fake swipes, and a logged line of document info.
 * The test backend is started once for the class, before any test runs. Each test resets the app
 * first, then writes or waits for a PDF file. open() and swipe() are the only ways the tests reach
 * the activity and its view.
 */
package com.my.rct.view

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import com.github.barteksc.pdfviewer.PDFView
import com.my.base.R
import com.my.detection.net.DetectionApiService
import com.my.rct.net.ApiServiceManager
import com.my.usedcar.testing.TestApp
import com.my.usedcar.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfViewActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    /**
     * The activity reads the path from the "pdfPath" extra. setup() takes it through create, start
     * and resume, so the PDF view is inflated before findViewById looks it up.
     */
    private fun open(file: File): Pair<PdfViewActivity, PDFView> {
        val intent = Intent(TestApp.app, PdfViewActivity::class.java).putExtra("pdfPath", file.absolutePath)
        val activity = Robolectric.buildActivity(PdfViewActivity::class.java, intent).setup().get()
        return activity to activity.findViewById(R.id.pdf_view)
    }

    /**
     * Fakes one drag at x = 100 as three events at 0, 200 and 400 ms. The middle move lands
     * halfway, so a swipe from 1200f to 200f passes through 700f. A drag towards smaller y moves
     * forward a page.
     */
    private fun swipe(view: PDFView, fromY: Float, toY: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, fromY, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_MOVE, 100f, (fromY + toY) / 2, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, 100f, toY, 0))
    }

    @Test
    fun productManualFromTheSplashOpensWithItsDocumentInfo() {
        TestApp.reset()
        TestApp.launch()
        // The splash copies the manual out of the assets (G500); settings opens it from there.
        val manual = TestApp.waitFor { File(TestApp.app.filesDir, "egb_desc.pdf").takeIf { it.length() > 0 } }
        val (_, pdf) = open(manual)
        assertEquals(1, pdf.pageCount)
        // Passes only if the activity logged the PDF's title and author under its own tag once the
        // document loaded.
        assertTrue(ShadowLog.getLogsForTag("PdfViewActivity").any { it.msg.startsWith("title: Product manual ;author: Used car inspection ;") })
    }

    @Test
    fun reportPdfTurnsPagesBySwipeAndABrokenFileShowsNothing() {
        TestApp.reset()
        TestApp.signIn("13800000001")
        // The report PDF as the EDR report screen downloads it: one page per capability.
        val body = ApiServiceManager.getApiService(DetectionApiService::class.java)
            .downloadPdf(1, "SRS,DIAG,VIN", "pdf").execute().body()!!.bytes()
        val file = File(TestApp.app.filesDir, "report_1.pdf").apply { writeBytes(body) }
        val (activity, pdf) = open(file)
        assertEquals(3, pdf.pageCount)
        assertEquals(0, pdf.currentPage)
        // Three forward swipes on a three-page report stop at the last page, index 2, instead of
        // running past it.
        swipe(pdf, 1200f, 200f)
        swipe(pdf, 1200f, 200f)
        swipe(pdf, 1200f, 200f)
        assertEquals(2, pdf.currentPage)
        // A swipe in the other direction moves back exactly one page.
        swipe(pdf, 200f, 1200f)
        assertEquals(1, pdf.currentPage)
        // A short drag is no page turn.
        swipe(pdf, 600f, 560f)
        assertEquals(1, pdf.currentPage)
        assertFalse(activity.isFinishing)

        // A file whose content is not a PDF loads zero pages, and the activity stays open rather
        // than finishing.
        val broken = File(TestApp.app.filesDir, "broken.pdf").apply { writeText("not a pdf") }
        val (other, empty) = open(broken)
        assertEquals(0, empty.pageCount)
        assertFalse(other.isFinishing)
    }
}
