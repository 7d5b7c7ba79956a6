/*
 * Maps a touch's y to one of 26 equal rows and keeps the chosen letter in mChoose; touches and
 * setChooseStr both change it, onDraw colours that letter, and the listener hears only touches
 * that move to a new letter.
 */
package com.my.rct.view.sidebarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A vertical strip of letters A to Z; touching a letter reports it, and the letter of the list's
 * current section is highlighted.
 */
class SideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    val letters: Array<String> = Array(26) { ('A' + it).toString() }

    private var mChoose = ""

    private var mListener: OnTouchingLetterChangedListener? = null

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
    }

    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(s: String)
    }

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener) {
        mListener = listener
    }

    fun setChooseStr(s: String) {
        if (s != mChoose) {
            mChoose = s
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each letter gets height / 26: with height 520 a cell is 20 and B's baseline is at 35.
        val cell = height.toFloat() / letters.size
        letters.forEachIndexed { i, letter ->
            mPaint.color = if (letter == mChoose) Color.parseColor("#1A64EA") else Color.parseColor("#666666")
            canvas.drawText(letter, width / 2f, cell * i + cell * 0.75f, mPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Before layout there is no height to divide by, so the touch is not taken.
        if (height == 0) return false
        // y is scaled to a row and clamped: at height 520, y 130 gives 6.5, row 6, G; a drag above
        // or below the strip gives A or Z.
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (letters[index] != mChoose) {
                    setChooseStr(letters[index])
                    mListener?.onTouchingLetterChanged(letters[index])
                }
            }
        }
        // Returning true keeps the gesture's MOVE events coming; lifting the finger leaves the
        // last letter chosen.
        return true
    }
}
