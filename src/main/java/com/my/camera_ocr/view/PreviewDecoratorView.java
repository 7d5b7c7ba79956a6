package com.my.camera_ocr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Scanning frame drawn over the preview while realtime scanning is on: outside a wide box across
 * the middle the preview is dimmed, the box gets corner marks, and a hint sits below it.
 */
public class PreviewDecoratorView extends View {

    private static final String HINT = "请将车架号置于框内";

    private final Paint mMaskPaint = new Paint();
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBox = new RectF();
    private boolean mRealtime;

    public PreviewDecoratorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(Color.argb(0x80, 0, 0, 0));
        mCornerPaint.setColor(Color.WHITE);
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setStrokeWidth(dp(3));
        mHintPaint.setColor(Color.WHITE);
        mHintPaint.setTextAlign(Paint.Align.CENTER);
        mHintPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    /**
     * @param realtime true while frames are being scanned: the frame is drawn; false hides it
     */
    public void setStatus(boolean realtime) {
        mRealtime = realtime;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mRealtime) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // A VIN is one long line, so the box is 90% of the width and a fifth as high.
        float boxWidth = width * 0.9f;
        float boxHeight = boxWidth / 5;
        float left = (width - boxWidth) / 2;
        float top = height * 0.4f - boxHeight / 2;
        mBox.set(left, top, left + boxWidth, top + boxHeight);

        canvas.drawRect(0, 0, width, mBox.top, mMaskPaint);
        canvas.drawRect(0, mBox.bottom, width, height, mMaskPaint);
        canvas.drawRect(0, mBox.top, mBox.left, mBox.bottom, mMaskPaint);
        canvas.drawRect(mBox.right, mBox.top, width, mBox.bottom, mMaskPaint);

        float corner = dp(20);
        canvas.drawLine(mBox.left, mBox.top, mBox.left + corner, mBox.top, mCornerPaint);
        canvas.drawLine(mBox.left, mBox.top, mBox.left, mBox.top + corner, mCornerPaint);
        canvas.drawLine(mBox.right, mBox.top, mBox.right - corner, mBox.top, mCornerPaint);
        canvas.drawLine(mBox.right, mBox.top, mBox.right, mBox.top + corner, mCornerPaint);
        canvas.drawLine(mBox.left, mBox.bottom, mBox.left + corner, mBox.bottom, mCornerPaint);
        canvas.drawLine(mBox.left, mBox.bottom, mBox.left, mBox.bottom - corner, mCornerPaint);
        canvas.drawLine(mBox.right, mBox.bottom, mBox.right - corner, mBox.bottom, mCornerPaint);
        canvas.drawLine(mBox.right, mBox.bottom, mBox.right, mBox.bottom - corner, mCornerPaint);

        canvas.drawText(HINT, width / 2f, mBox.bottom + dp(32), mHintPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
