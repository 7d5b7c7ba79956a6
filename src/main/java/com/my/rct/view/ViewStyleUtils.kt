/*
 * Builds styled text in which chosen character ranges are colored and run a caller-supplied lambda
 * when tapped. Each overload copies the string into a new SpannableStringBuilder, puts a
 * ClickableSpan and a ForegroundColorSpan over the same range, and returns the builder to be set
 * on a TextView. Taps reach the spans only when that TextView uses a link-aware movement method
 * such as LinkMovementMethod.
 */
package com.my.rct.view

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

class ViewStyleUtils {

    companion object {

        /**
         * Sets up two independent tappable ranges. Each range is half-open, from start up to but
         * not including end, and must satisfy 0 <= start <= end <= text.length, or setSpan throws
         * IndexOutOfBoundsException.
         */
        fun setTextViewSpannable(
            text: String,
            color1: Int,
            color2: Int,
            start1: Int,
            end1: Int,
            func1: () -> Unit,
            start2: Int,
            end2: Int,
            func2: () -> Unit
        ): SpannableStringBuilder {
            val ssb = SpannableStringBuilder()
            ssb.append(text)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing when text is later inserted at
            // either of its edges.
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(p0: View) {
                    func1()
                }
            }, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(
                ForegroundColorSpan(color1),
                start1,
                end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(p0: View) {
                    func2()
                }
            }, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(
                ForegroundColorSpan(color2),
                start2,
                end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return ssb
        }

        /**
         * Works like the two-range overload above, with a single range and the same index rules.
         */
        fun setTextViewSpannable(
            text: String,
            color: Int,
            start: Int,
            end: Int,
            func: () -> Unit
        ): SpannableStringBuilder {
            val ssb = SpannableStringBuilder()
            ssb.append(text)
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(p0: View) {
                    func()
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(
                ForegroundColorSpan(color),
                start,
                end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return ssb
        }

        /**
         * Uses a fixed layout: the last four characters are tappable and blue, the first four are
         * dark, and index 5 up to length-4 is gray. The text needs at least 9 characters, or the
         * gray span ends before it starts and setSpan throws. For a 12-character text: dark 0..4,
         * gray 5..8, tappable and blue 8..12, and index 4 gets none of these colors.
         */
        fun setTextViewSpannable(text: String, function: () -> Unit): SpannableStringBuilder {
            val ssb = SpannableStringBuilder()
            ssb.append(text)
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(p0: View) {
                    function()
                }
            }, text.length - 4, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#222222")), 0, 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#666666")), 5,
                text.length - 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#1c68ff")),
                text.length - 4,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return ssb
        }
    }
}
