/*
 * Turns each 《...》 of plain text given to setText into a ClickableSpan whose tap calls mCallBack
 * with that title's index.
 */
package com.my.rct.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text whose 《...》 titles are shown as links; tapping one reports its index, counting from 0 in
 * the order they appear.
 */
class AutoLinkStyleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var mCallBack: ((Int) -> Unit)? = null

    init {
        // The movement method lets the spans receive taps; the transparent highlight hides the
        // tapped span's background.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
        text = text
    }

    fun setOnClickCallBack(callBack: (Int) -> Unit) {
        mCallBack = callBack
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Spanned text, including text this method already built, is passed on unchanged.
        if (text == null || text is Spanned) {
            super.setText(text, type)
            return
        }
        val spannable = SpannableString(text)
        // A match runs from a 《 to the next 》: in "同意《用户协议》和《隐私政策》" the first covers 2..7 and gets
        // index 0, the second index 1; the span end is last + 1 because it is exclusive.
        Regex("《[^》]*》").findAll(text).forEachIndexed { index, match ->
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // mCallBack is read at tap time, so a callback set after the text still works.
                    mCallBack?.invoke(index)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#1A64EA")
                    ds.isUnderlineText = false
                }
            }, match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        super.setText(spannable, BufferType.SPANNABLE)
    }
}
