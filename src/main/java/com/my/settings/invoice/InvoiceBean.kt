/*
 * Holds the invoice request fields that the confirm dialog shows and submits, with the integer
 * codes used for titleType and invoiceType.
 */
package com.my.settings.invoice

data class InvoiceBean(
    val orderIdStr: String,
    val titleType: Int,  //发票抬头类型 1公司 2个人
    val invoiceType: Int,  //发票类型 1普票 2专票
    val title: String,
    val tax: String,
    val address: String?,
    val phone: String?,
    val bank: String?,
    val bankAccount: String?,
    val remark: String,
    val email: String,
    val amount: Double
)

const val COMPANY_TITLE_TYPE = 1
const val PERSONAL_TITLE_TYPE = 2

const val GENERAL_INVOICE_TYPE = 1   //普票
const val SPECIAL_INVOICE_TYPE = 2  //专票
