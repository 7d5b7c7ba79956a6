/*
 * One order as listed by getOrderList. payStatus and invoiceStatus hold the integer codes defined
 * below.
 */
package com.my.settings.order

data class OrderBean(
    val id: String,
    val productType: String,
    val productId: String,
    val orderType: String,
    val description: String,
    val payUrl: String,
    val price: Double,
    val payMethod: String,
    val payApi: String,
    val payStatus: Int,
    val payTime: String,
    val payResponse: String,
    val expireTime: String,
    val invoiceStatus: Int,
    val updateTime: String,
    val createTime: String
)

/**
 * Pay codes are not in flow order: -1 timed out, 0 unpaid, 1 paying, 2 paid.
 */
const val PAY_STATUS_NOT_PAY = 0
const val PAY_STATUS_SUCCESS = 2
const val PAY_STATUS_TIME_OUT = -1
const val PAY_STATUS_PAYING = 1
/**
 * Invoice codes: 0 not invoiced, 1 awaiting, 2 issued.
 */
const val NON_INVOICE_STATUS = 0
const val INVOICE_STATUS_WAITING = 1
const val INVOICE_STATUS_SUCCESS = 2
