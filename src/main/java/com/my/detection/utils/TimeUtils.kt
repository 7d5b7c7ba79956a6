/*
 * Splits a count of seconds into zero-padded hours, minutes and seconds. Hours never wrap, so
 * 90061 gives 25:01:01.
 */
package com.my.detection.utils

import java.util.Formatter
import java.util.Locale

// Formats a duration given in seconds as HH:mm:ss
fun duration2Time(timeMs: Int): String {
    val stringBuilder = StringBuilder()
    val formatter = Formatter(stringBuilder, Locale.getDefault())
    val second = timeMs.rem(60)
    val min = timeMs.div(60).rem(60)
    val hour = timeMs.div(3600)
    stringBuilder.setLength(0)
    return formatter.format("%02d:%02d:%02d", hour, min, second).toString()
}
