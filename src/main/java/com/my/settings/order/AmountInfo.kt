/*
 * Holds an integer amount and egbUsage for the user given by userID.
 */
package com.my.settings.order

data class AmountInfo(
    val userID: Int,
    val amount: Int,
    val egbUsage: Int
)
