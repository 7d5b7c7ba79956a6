package com.my.rct.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.my.base.R

/**
 * Edit text with a clear mark at its end. The mark shows while the field has focus and text;
 * tapping it empties the field.
 */
class ClearEditText(context: Context, attributeSet: AttributeSet) : AppCompatEditText(context, attributeSet) {

    /**
     * Still null while the base constructor runs, which may already call onFocusChanged.
     */
    private val mClearIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.clear_edit_icon)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    init {
        doAfterTextChanged { updateClearIcon() }
        updateClearIcon()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && isClearIconShown() && isOnClearIcon(event.x)) {
            setText("")
        }
        return super.onTouchEvent(event)
    }

    private fun updateClearIcon() {
        val drawables = compoundDrawablesRelative
        val end = if (hasFocus() && !text.isNullOrEmpty()) mClearIcon else null
        if (drawables[2] !== end) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3])
        }
    }

    private fun isClearIconShown() = mClearIcon != null && compoundDrawablesRelative[2] === mClearIcon

    /**
     * The mark takes the end of the field, from its padding inwards.
     */
    private fun isOnClearIcon(x: Float) =
        if (layoutDirection == LAYOUT_DIRECTION_RTL) x <= totalPaddingEnd else x >= width - totalPaddingEnd
}
