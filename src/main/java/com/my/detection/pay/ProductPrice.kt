/*
 * One product price entry, the list element returned by queryProductPrice in DetectionApiService.
 */
package com.my.detection.pay

data class ProductPrice(
    val id: String,
    val categoryId: String,
    val name: String,
    val subTitle: Int,
    val price: Double,
    val unit: String,
    val status: Double,
    val updateTime: String,
    val createTime: String
)
