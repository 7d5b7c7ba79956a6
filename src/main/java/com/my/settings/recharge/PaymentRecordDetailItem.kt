/*
 * Holds one payment record's time, feature, amount, term and finished flag as mutable properties.
 */
package com.my.settings.recharge

class PaymentRecordDetailItem(var time: String, var feature: String, var amount: Int, var term: String, var isFinish: Boolean) {
}
