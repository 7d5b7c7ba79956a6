/*
 * Order returned by getOrderDetail. Every field may be null. detail holds the expanded line
 * records.
 */
package com.my.settings.order

data class OrderDetail(
    val id: String?,
    val description: String?,
    val comment: String?,
    val price: Double?,
    val payId: String?,
    val payTime: String?,
    val productId: String?,
    val createTime: String? = "",
    val detail: List<OrderExpandDetail>?,
)
