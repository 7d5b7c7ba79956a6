/*
 * Covers two settings entries. The usage history is grouped by month and leads to one record's
 * detail, and from there to its report page. The product manual is a PDF that the app keeps in its
 * files folder and opens in PdfViewActivity, or reports missing with a toast. The backend starts
 * once for the class, and each test signs in through SettingsUi.openSettings with its own number.
 */
package com.my.settings

import com.github.barteksc.pdfviewer.PDFView
import com.my.detection.html.WebViewFragment
import com.my.rct.view.PdfViewActivity
import com.my.settings.SettingsUi.click
import com.my.settings.SettingsUi.waitText
import com.my.settings.usage.UsageHistoryDetailFragment
import com.my.settings.usage.UsageHistoryListFragment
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UsageAndManualTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun usageHistoryByMonthThenDetailThenReport() {
        // The seeded user's three reports: 2026-11-02 and 2026-11-10 in November.
        SettingsUi.openSettings("13800000001")
        click("使用明细")
        SettingsUi.screen<UsageHistoryListFragment>()
        waitText("累计消费")
        val texts = Screen.texts()
        // A month header is three separate texts: the month number, the month/year label, then the
        // count. They are read as a run starting at the number, so if "11" is at index n, the
        // slice is n to n+2.
        val november = texts.indexOf("11")
        assertEquals(listOf("11", "月/2026年", "累计消费:2次"), texts.subList(november, november + 3))
        // texts.toString() is the failure message, so a miss prints every shown text.
        assertTrue(texts.toString(), texts.containsAll(listOf("汽车品牌:丰田", "车架号码:LVGBE40K2PG012345", "使用时间:2026-11-10 14:30:00")))

        click("使用时间:2026-11-10 14:30:00")
        SettingsUi.screen<UsageHistoryDetailFragment>()
        assertTrue(Screen.texts().containsAll(listOf("使用详情", "使用时间:2026-11-10 14:30:00", "车辆品牌", "丰田",
            "车辆型号", "卡罗拉 2023款 1.2T", "车架号", "LVGBE40K2PG012345", "解析报告", "查看报告 >")))
        click("查看报告 >")
        SettingsUi.screen<WebViewFragment>()
        assertEquals("健康检测", Screen.texts()[0])
    }

    @Test
    fun manualPdfOpensInTheViewerOrToastsWhenMissing() {
        SettingsUi.openSettings("13800007601")
        val pdf = File(TestApp.app.filesDir, "egb_desc.pdf")
        // The manual is waited for until the file has content, since the tap below opens whatever
        // is in that file.
        TestApp.waitFor { if (pdf.length() > 0) true else null }
        click("使用说明")
        // The tap starts PdfViewActivity by intent, so the intent is taken from the shadow
        // application and the viewer is built from it by hand.
        val intent = shadowOf(TestApp.app).nextStartedActivity
        assertEquals(PdfViewActivity::class.java.name, intent.component!!.className)
        assertEquals(pdf.absolutePath, intent.getStringExtra("pdfPath"))
        val viewer = Robolectric.buildActivity(PdfViewActivity::class.java, intent).setup().get()
        // The title comes from the PDF's own metadata, which ties the viewer to the file named in
        // the intent.
        assertEquals("Product manual", viewer.findViewById<PDFView>(R.id.pdf_view).documentMeta.title)

        pdf.delete()
        click("使用说明")
        assertEquals("产品说明文件不存在，无法预览", SettingsUi.toast())
        // After the file is deleted, the same tap only toasts, and the null here shows that no
        // activity was started.
        assertNull(shadowOf(TestApp.app).nextStartedActivity)
    }
}
