/*
 * Holds a result whose area is one Rect, plus optional mask bytes and a color id; getBounds(float,
 * Point) maps that Rect into another coordinate space.
 */
package com.my.camera_ocr.view.model;

import android.graphics.Point;
import android.graphics.Rect;

public class BaseRectBoundResultModel extends BaseResultModel {
    private byte[] mask;
    private Rect bounds;
    private int colorId;

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    /**
     * Leaves bounds null, so getBounds(float, Point) needs setBounds to be called first.
     */
    BaseRectBoundResultModel() {
        super();
    }

    BaseRectBoundResultModel(int index, String label, float score, Rect bounds) {
        super(index, label, score);
        this.bounds = bounds;
    }

    public byte[] getMask() {
        return mask;
    }

    public void setMask(byte[] mask) {
        this.mask = mask;
    }

    public Rect getBounds() {
        return bounds;
    }

    /**
     * 当前区域
     *
     * @param ratio  比率
     * @param offset 偏移量
     * @return Rect 当前区域
     */
    public Rect getBounds(float ratio, Point offset) {
        // Computes offset + edge * ratio and truncates; e.g. ratio 1.5, offset (0, 100) and bounds
        // (10, 10, 20, 20) give (15, 115, 30, 130).
        return new Rect(
                (int) (offset.x + bounds.left * ratio),
                (int) (offset.y + bounds.top * ratio),
                (int) (offset.x + bounds.right * ratio),
                (int) (offset.y + bounds.bottom * ratio));
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    /**
     * 当前区域是否有掩膜
     *
     * @return boolean true：有掩膜，false：无掩膜
     */
    public boolean isHasMask() {
        // An empty array still counts as a mask; only null does not.
        return mask != null;
    }

}
