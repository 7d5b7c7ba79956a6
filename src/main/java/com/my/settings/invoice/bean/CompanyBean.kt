package com.my.settings.invoice.bean

/**
 * A company invoice title the user has used before, with the fields that fill the invoice form.
 */
data class CompanyBean(
    val companyName: String,
    val taxNum: String,
    val address: String?,
    val phone: String?,
    val bank: String?,
    val bankAccount: String?
)
