/*
 * Pairs a price with a usage count, both as plain values.
 */
package com.my.detection.pay

data class PayInfo(
    val price: Double,
    val usage: Int
)
