/*
 * Turns numeric order status codes into display values: pay status into a label and a hex color
 * string, invoice status into a label. Codes not listed fall back to a fixed label or color.
 */
package com.my.settings.order

class OrderUtils {

    companion object {

        fun convertPayStatus(payStatus: Int): String {
            return when (payStatus) {
                -1 -> "付款超时"
                0 -> "未付款"
                // Codes 1 and 2 give an empty label.
                1, 2 -> ""
                else -> "未知"
            }
        }

        fun getColorOfPayStatus(payStatus: Int): String {
            return when (payStatus) {
                -1, 0 -> "#FF0404"
                else -> "#444444"
            }
        }

        fun convertInvoiceStatus(invoiceStatus: Int): String {
            return when (invoiceStatus) {
                -1 -> "不可开票"
                0 -> "未开票"
                1 -> "开票中"
                2 -> "已开票"
                else -> "未知"
            }
        }
    }
}
