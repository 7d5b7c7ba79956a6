/*
 * Tests the payment-record list, order detail and invoicing flows on a fixed w411dp-h891dp screen
 * against the test backend. invoiceForm() is the shared path from the settings home to a form with
 * every uninvoiced order selected. The form validates locally and shows toasts; the backend
 * decides success or refusal, which the result screen shows. The second test depends on the
 * refused request to offer the company again.
 */
package com.my.settings

import com.my.settings.SettingsUi.click
import com.my.settings.SettingsUi.type
import com.my.settings.SettingsUi.waitText
import com.my.settings.invoice.InvoicingFragment
import com.my.settings.invoice.InvoicingResultFragment
import com.my.settings.order.OrderDetailFragment
import com.my.settings.order.OrderListFragment
import com.my.usedcar.menu.AppMenuFragment
import com.my.usedcar.testing.Screen
import com.my.usedcar.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OrdersTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    /** From the settings home: 缴费记录 -> 开发票 -> select all -> 下一步, to the invoice form. */
    private fun invoiceForm() {
        click("缴费记录")
        SettingsUi.screen<OrderListFragment>()
        waitText("已完成订单")
        click("开发票")
        click("全选")
        click("下一步")
        SettingsUi.screen<InvoicingFragment>()
    }

    @Test
    fun ordersDetailAndInvoice() {
        SettingsUi.openSettings("13800007501")
        click("缴费记录")
        SettingsUi.screen<OrderListFragment>()
        waitText("已完成订单")
        val list = Screen.texts()
        // The third text on screen is the in-progress tab heading.
        assertEquals("进行中订单", list[2])
        assertTrue(list.containsAll(listOf("未付款", "¥934.15", "付款超时", "¥29.9", "¥80.73", "¥259.0")))
        // Two orders are uninvoiced, and they are the two the invoice picker lists.
        assertEquals(2, list.count { it == "未开票" })

        click("¥259.0")
        SettingsUi.screen<OrderDetailFragment>()
        waitText("实付款")
        assertTrue(Screen.texts().containsAll(listOf("10次检测套餐 ×1", "描述:首次购买", "×1", "商品总价", "¥259.0",
            "折扣", "100.0折", "实付款", "订单编号", "支付订单编号", "付款时间")))
        SettingsUi.back()

        click("开发票")
        // Only the two uninvoiced orders, ¥80.73 and ¥259.0, can be selected.
        assertEquals(listOf("¥80.73", "¥259.0"), Screen.texts().filter { it.startsWith("¥") })
        click("下一步")
        // Moving on with nothing selected is refused by a toast.
        assertEquals("请至少选择一条缴费记录", SettingsUi.toast())
        click("全选")
        click("下一步")
        SettingsUi.screen<InvoicingFragment>()
        // The total is the sum of the selected orders: 80.73 + 259.0 = 339.73.
        assertTrue(Screen.texts().contains("¥339.73"))
        click("提交")
        // The company name is the first field checked.
        assertEquals("请输入公司名称", SettingsUi.toast())
        type(R.id.header_et, "示例科技有限公司")
        type(R.id.tax_et, "91310000MA1FL0000X")
        type(R.id.email_et, "finance@corp.example")
        click("提交")
        waitText("确认开票信息")
        // The confirmation shows the default enterprise type and 普票 next to the typed values.
        assertTrue(Screen.texts().containsAll(listOf("企业单位", "普票", "示例科技有限公司", "91310000MA1FL0000X", "finance@corp.example")))
        click("确认提交")
        SettingsUi.screen<InvoicingResultFragment>()
        waitText("提交成功")
        click("返回首页")
        SettingsUi.screen<AppMenuFragment>()

        SettingsUi.toSettings()
        click("缴费记录")
        waitText("已开票")
        // Both orders just invoiced now show 已开票.
        assertEquals(2, Screen.texts().count { it == "已开票" })
    }

    @Test
    fun refusedInvoiceShowsTheReasonAndTheCompanyIsOfferedAgain() {
        SettingsUi.openSettings("13800007502")
        invoiceForm()
        // 专票 requires more fields, and after the name and tax number the first one missing is the
        // registered address.
        click("专票")
        type(R.id.header_et, "示例科技有限公司")
        type(R.id.tax_et, "91310000MA1FL0000X")
        click("提交")
        assertEquals("请输入注册地址", SettingsUi.toast())
        type(R.id.address_et, "上海市示例路1号")
        type(R.id.phone_et, "021-12345678")
        type(R.id.bank_et, "示例银行")
        type(R.id.bank_account_et, "6222000011112222")
        // The malformed email passes the form. The backend refuses the request, and the result
        // screen shows its reason.
        type(R.id.email_et, "not-an-email")
        click("提交")
        click("确认提交")
        SettingsUi.screen<InvoicingResultFragment>()
        waitText("开票失败")
        assertTrue(Screen.texts().contains("邮箱格式不正确"))
        click("返回我的")
        SettingsUi.screen<SettingsFragment>()

        invoiceForm()
        // The new form does not show the address field that 专票 displayed.
        assertFalse(Screen.texts().contains("注册地址"))
        // The company picker offers the name from the refused request, and picking it fills both
        // the name and the tax number.
        SettingsUi.tap(SettingsUi.view(R.id.iv_company))
        click("示例科技有限公司")
        assertTrue(Screen.texts().containsAll(listOf("示例科技有限公司", "91310000MA1FL0000X")))
    }
}
