/*
 * Converts between epoch milliseconds and date strings with SimpleDateFormat in the default locale
 * and time zone. It also formats second counts as clock time, turns a calendar-view day into a
 * start or end Unix timestamp, and rewrites dash-separated dates with Chinese suffixes.
 */
package com.my.rct.utils

import com.haibin.calendarview.Calendar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Formatter
import java.util.Locale

class TimeUtils {
    companion object {

        fun formatTime2Str(time: Long): String {
            val sdf = SimpleDateFormat("yyyyMMddHHmmss")
            return sdf.format(java.util.Date(time))
        }

        fun getFormatTime2Date(time: Long): String {
            return SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(time))
        }

        fun getFormatTime2Minute(time: Long): String {
            return SimpleDateFormat("yyyy-MM-dd HH:mm").format(java.util.Date(time))
        }

        fun getFormatTime2Second(time: Long): String {
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date(time))
        }

        fun getFormatTime2Milli(time: Long): String {
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(java.util.Date(time))
        }

        /**
         * Throws if the text doesn't match the pattern; !! turns a null parse result into a
         * NullPointerException.
         */
        fun getTimeMils(time: String, format: String): Long {
            val sdf = SimpleDateFormat(format)
            return sdf.parse(time)!!.time
        }

        fun getTimeMils(time: String): Long {
            return getTimeMils(time, "yyyy-MM-dd HH:mm:ss")
        }

        fun String.toDateLong(pattern: String = "yyyy-MM-dd HH:mm:ss"): Long {
            val format = SimpleDateFormat(pattern)
            // Starts as the current time, so a string that fails to parse yields now rather than
            // 0; 0 comes only from a null parse result.
            var date: Date? = Date()
            try {
                date = format.parse(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return date?.time ?: 0L
        }

        /**
         * Splits the value as a count of seconds: 3725 gives 01:02:05. Hours are not wrapped, so
         * 360000 gives 100:00:00.
         */
        fun formatElapse(timeMs: Int): String {
            val totalSeconds = timeMs
            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            val hours = totalSeconds / 3600
            val formatBuilder = StringBuilder()
            val formatter = Formatter(formatBuilder, Locale.getDefault())
            return formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
        }

        fun getStartTimestamp(calendar: Calendar?, isEnd: Boolean): Long {
            val calendar21 = java.util.Calendar.getInstance()
            // Months are zero-based in java.util.Calendar, hence month - 1; a null calendar throws
            // via !!. The result is divided by 1000 into seconds.
            if (isEnd) calendar21.set(
                calendar!!.year,
                calendar.month - 1,
                calendar.day,
                23,
                59,
                59
            ) else calendar21.set(
                calendar!!.year,
                calendar.month - 1,
                calendar.day,
                0,
                0,
                0
            )
            return calendar21.time.time / 1000
        }

        fun formatData(date: String): String {
            val yearDuplex = StringBuffer()
            // Expects at least three dash-separated parts and appends 年, 月 and 日 after the year,
            // month and day; fewer parts throw an index error.
            val list = date.split("-")
            yearDuplex.append(list[0]).append("年").append(list[1]).append("月").append(list[2])
                .append("日")
            return yearDuplex.toString()
        }
    }


}
