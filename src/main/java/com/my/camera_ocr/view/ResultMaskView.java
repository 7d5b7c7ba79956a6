/*
 * Draws recognition results as closed, coloured outlines over the preview. setPolygonListInfo and
 * clear may run on any thread: they replace the result list and picture size under the view's
 * lock, then ask for a redraw. onDraw copies those fields under the same lock, scales the picture
 * to fill the view and draws each result.
 */
package com.my.camera_ocr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.my.camera_ocr.view.model.BasePolygonResultModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outlines the latest results over the preview, with their text where the result asks for it.
 * Results may be handed over from any thread; the redraw is posted to the handler given by
 * setHandler, or to the view's own thread before one is set.
 */
public class ResultMaskView extends View {

    /**
     * A result's colour is picked by the absolute value of its colour id modulo the palette size,
     * so any id, including a negative one, maps into the palette.
     */
    private static final int[] COLORS = {
            Color.parseColor("#1A64EA"), Color.parseColor("#43A047"), Color.parseColor("#FF8A00"),
            Color.parseColor("#E53935"), Color.parseColor("#8E24AA"),
    };

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Handler mHandler;

    private List<BasePolygonResultModel> mResults = Collections.emptyList();
    private int mPictureWidth;
    private int mPictureHeight;

    public ResultMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Shows results whose points are in the pixels of a picture of the given size; the picture is
     * taken to fill the view as the preview does, centred.
     */
    public void setPolygonListInfo(List<BasePolygonResultModel> results, int pictureWidth, int pictureHeight) {
        synchronized (this) {
            // The list is copied, so later changes the caller makes to its own list don't reach
            // the drawing.
            mResults = new ArrayList<>(results);
            mPictureWidth = pictureWidth;
            mPictureHeight = pictureHeight;
        }
        redraw();
    }

    public void clear() {
        synchronized (this) {
            mResults = Collections.emptyList();
        }
        redraw();
    }

    private void redraw() {
        if (mHandler != null) {
            // invalidate is posted to the handler's thread rather than called here, because this
            // method can run off the view's thread.
            mHandler.post(this::invalidate);
        } else {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<BasePolygonResultModel> results;
        int pictureWidth;
        int pictureHeight;
        // The three fields are read together, so a drawing never mixes a new list with an old
        // picture size.
        synchronized (this) {
            results = mResults;
            pictureWidth = mPictureWidth;
            pictureHeight = mPictureHeight;
        }
        // Nothing is drawn before a picture size is set, or after clear.
        if (results.isEmpty() || pictureWidth <= 0 || pictureHeight <= 0) {
            return;
        }
        // The larger scale makes the picture cover the view, with any overflow cut off equally on
        // both sides. For example, in a 1080×1920 view a 1280×720 picture gets a ratio of about
        // 2.667. It is then 3413 pixels wide, so the x offset is (1080 − 3413) / 2 = −1166 and the
        // y offset is 0.
        float ratio = Math.max(getWidth() / (float) pictureWidth, getHeight() / (float) pictureHeight);
        Point offset = new Point((int) ((getWidth() - pictureWidth * ratio) / 2),
                (int) ((getHeight() - pictureHeight * ratio) / 2));
        for (BasePolygonResultModel result : results) {
            // Skipping results without points also keeps points.get(0) below from failing.
            if (result.getBounds() == null || result.getBounds().isEmpty()) {
                continue;
            }
            List<Point> points = result.getBounds(ratio, offset);
            Path path = new Path();
            path.moveTo(points.get(0).x, points.get(0).y);
            for (int i = 1; i < points.size(); i++) {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
            path.close();
            int color = COLORS[Math.abs(result.getColorId()) % COLORS.length];
            mLinePaint.setColor(color);
            canvas.drawPath(path, mLinePaint);
            if (result.isTextOverlay() && result.getName() != null) {
                mTextPaint.setColor(color);
                // Raising the baseline by the descent puts the bottom of the text on the first
                // point, just above the outline.
                canvas.drawText(result.getName(), points.get(0).x, points.get(0).y - mTextPaint.descent(), mTextPaint);
            }
        }
    }
}
