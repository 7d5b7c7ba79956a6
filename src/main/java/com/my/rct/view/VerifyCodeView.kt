/*
 * Mirrors the hidden verifyCodeEt into six TextViews: after each change of that field, box i shows
 * character i or nothing, inputContent holds the whole text, and the listener is told whether its
 * length is exactly six. showSoftInput focuses the field and opens the keyboard on it.
 */
package com.my.rct.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import com.my.base.databinding.VerifyCodeViewLayoutBinding

/**
 * Six boxes showing a code typed into one hidden field; reports when all six digits are in and
 * when they no longer are.
 */
class VerifyCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private val mBinding = VerifyCodeViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val mBoxes = listOf(
        mBinding.verifyCode1Tv, mBinding.verifyCode2Tv, mBinding.verifyCode3Tv,
        mBinding.verifyCode4Tv, mBinding.verifyCode5Tv, mBinding.verifyCode6Tv
    )

    private var mListener: InputCompleteListener? = null

    var inputContent: String = ""
        private set

    interface InputCompleteListener {
        fun inputComplete()
        fun invalidContent()
    }

    init {
        mBinding.verifyCodeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                inputContent = s?.toString() ?: ""
                // With "123" the first three boxes show 1, 2 and 3 and the last three are blank;
                // characters past the sixth are not shown.
                mBoxes.forEachIndexed { i, box -> box.text = inputContent.getOrNull(i)?.toString() ?: "" }
                // Runs on every change, so invalidContent fires on each keystroke before the sixth
                // and again when a character is deleted after completion; a listener set later
                // hears only later changes.
                if (inputContent.length == mBoxes.size) mListener?.inputComplete() else mListener?.invalidContent()
            }
        })
    }

    fun setInputCompleteListener(listener: InputCompleteListener) {
        mListener = listener
    }

    fun showSoftInput() {
        mBinding.verifyCodeEt.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mBinding.verifyCodeEt, InputMethodManager.SHOW_IMPLICIT)
    }
}
