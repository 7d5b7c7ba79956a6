/*
 * Holds a user's ID together with an amount and an egbUsage count.
 */
package com.my.detection.pay

data class AmountInfo(
    val userID: Int,
    val amount: Int,
    val egbUsage: Int,
)
