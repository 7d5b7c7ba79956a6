/*
 * Holds one line item of an order, with product, quantity, pricing and time fields; every field is
 * nullable.
 */
package com.my.settings.order

data class OrderExpandDetail(
    val id: Int?,
    val orderID: String?,
    val productID: String?,
    val name: String?,
    val unit: String?,
    val amount: Int?,
    val unitPrice: Float?,
    val discountRate: Float?,
    val price: Float?,
    val startTime: String?,
    val expireTime: String?,
    val createTime: String?
)
