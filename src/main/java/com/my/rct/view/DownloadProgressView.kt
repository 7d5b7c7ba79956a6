/*
 * Draws a circular download indicator. It paints a grey outer ring, a thinner inner ring, a
 * progress arc made of short coloured segments, and, in the centre, the percentage as a number
 * followed by a smaller percent sign. onSizeChanged centres the arc's bounding square in the view,
 * and setProgress stores the value and requests a redraw. onDraw paints everything from those two
 * pieces of state. Ring sizes are fixed in dp and do not scale with the view.
 */
package com.my.rct.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.ceil

class DownloadProgressView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    private var mCenterX = 0f
    private var mCenterY = 0f
    private var mProgress = 0
    /**
     * Sizes are in pixels, converted once from dp when the view is constructed.
     */
    private var mRingWidth = dp2px(10f)
    private var mRadiusWidth = dp2px(60f)

    /**
     * A square whose side is twice the radius, centred in the view; only onSizeChanged updates it.
     */
    private var mOval = RectF()
    private val mCirclePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isDither = true
            isFilterBitmap = true
            color = Color.parseColor("#f2f2f2")
            style = Paint.Style.STROKE
            strokeWidth = mRingWidth
        }
    }
    private val mSmallCirclePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isDither = true
            isFilterBitmap = true
            color = Color.parseColor("#f2f2f2")
            style = Paint.Style.STROKE
            strokeWidth = dp2px(2f)
        }
    }

    private val mProgressPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isDither = true
            isFilterBitmap = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = mRingWidth
            // The SOLID blur adds a glow one ring width wide outside each segment and keeps the
            // segment itself opaque.
            maskFilter = BlurMaskFilter(mRingWidth, BlurMaskFilter.Blur.SOLID)
        }
    }
    private val mProgressPercentPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#0467ec")
            style = Paint.Style.FILL
            textSize = sp2px(25f)
        }
    }
    private val mPercentSymbolPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#0467ec")
            style = Paint.Style.FILL
            textSize = sp2px(12f)
        }
    }

    private val mArgbEvaluator = ArgbEvaluator()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mCenterX = w / 2f
        mCenterY = h / 2f
        mOval.left = mCenterX - mRadiusWidth
        mOval.top = mCenterY - mRadiusWidth
        mOval.right = mCenterX + mRadiusWidth
        mOval.bottom = mCenterY + mRadiusWidth
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Adds anti-aliasing and bitmap filtering to every paint drawn on this canvas.
        canvas?.drawFilter = PaintFlagsDrawFilter(
            0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
        )
        canvas?.drawCircle(mCenterX, mCenterY, mRadiusWidth, mCirclePaint)
        // The inner ring sits 12 dp inside the outer ring, which with the default sizes gives a 48
        // dp radius.
        canvas?.drawCircle(mCenterX, mCenterY, mRadiusWidth - dp2px(12f), mSmallCirclePaint)
        if (mProgress >= 0) {
            // Draws one 1.35 degree segment per percent, including zero, each 3.6 degrees apart,
            // starting from 12 o'clock. Progress 50 draws 51 segments, and the last starts at 90
            // degrees (6 o'clock). Each segment's colour is interpolated from the first colour at
            // 0 to the second at 100. A negative progress draws no arc, but the number is still
            // shown.
            for (i in 0..mProgress) {
                mProgressPaint.color = mArgbEvaluator.evaluate(
                    i.toFloat() / 100,
                    Color.parseColor("#28b0fe"),
                    Color.parseColor("#0466ec")
                ) as Int
                val startAngle = -90 + (i.toFloat() / 100) * 360
                val sweepAngle = 1.35f
                canvas?.drawArc(mOval, startAngle, sweepAngle, false, mProgressPaint)
            }
        }
        val text = mProgress.toString()
        val percentSymbol = "%"
        val textWidth = mProgressPercentPaint.measureText(text)
        val percentSymbolWidth = mPercentSymbolPaint.measureText(percentSymbol)
        val t = mProgressPercentPaint.fontMetrics
        // The baseline sits a quarter of the font's full height below the centre, to place the
        // digits near the vertical middle.
        val textHeight = ceil((t.descent - t.ascent).toDouble()).toFloat()
        // The number and sign are placed as a pair around the centre. With a 40 px number and a 10
        // px sign, the number runs from centreX - 25 to centreX + 15, and the sign starts 5 dp
        // after that.
        canvas?.drawText(
            text,
            mCenterX - textWidth / 2 - percentSymbolWidth / 2,
            mCenterY + textHeight / 4,
            mProgressPercentPaint
        )
        canvas?.drawText(
            percentSymbol,
            mCenterX - percentSymbolWidth / 2 + textWidth / 2 + dp2px(5f),
            mCenterY + textHeight / 4,
            mPercentSymbolPaint
        )
    }

    private fun dp2px(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    private fun sp2px(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            dp,
            context.resources.displayMetrics
        )
    }

    /**
     * Values are stored unclamped, and both the arc and the colour scale treat 100 as one full
     * turn.
     */
    fun setProgress(newProgress: Int) {
        this.mProgress = newProgress
        invalidate()
    }
}
