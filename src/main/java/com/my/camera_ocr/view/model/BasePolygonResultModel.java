/*
 * Stores one recognition result as a polygon outline, with an optional axis-aligned Rect, optional
 * mask bytes, a color id and several drawing flags. The Rect constructor and setBounds(Rect) both
 * go through parseFromRect, which fills bounds with the rect's four corners and sets isRect. The
 * point-list constructor and setBounds(List) store points only and leave rect as it was. The
 * scaled getters compute offset + value * ratio and return new objects, leaving the stored data
 * unchanged.
 */
package com.my.camera_ocr.view.model;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class BasePolygonResultModel extends BaseResultModel {
    /**
     * True only after parseFromRect has run or setRect(true) was called; setRect changes just this
     * flag, never rect or bounds.
     */
    private boolean isRect;
    private Rect rect;
    private List<Point> bounds;
    private byte[] mask;
    private boolean isTextOverlay;
    private int colorId;
    private boolean isHasGroupColor = false;
    private boolean isDrawPoints = false;
    private boolean semanticMask;
    private boolean multiplePairs = false;

    BasePolygonResultModel() {
    }

    BasePolygonResultModel(int index, String label, float score, Rect rect) {
        super(index, label, score);
        parseFromRect(rect);
    }

    /**
     * Leaves rect null and isRect false, so getRect(float, Point) must not be called on results
     * built this way until a Rect is set.
     */
    BasePolygonResultModel(int index, String label, float score, List<Point> bounds) {
        super(index, label, score);
        // The caller's list is kept as is, not copied, so later changes to it show up here.
        this.bounds = bounds;
    }

    public boolean isTextOverlay() {
        return isTextOverlay;
    }

    public void setTextOverlay(boolean answer) {
        isTextOverlay = answer;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    /**
     * 当前区域
     *
     * @return Rect 当前区域
     */
    public Rect getRect() {
        return rect;
    }

    /**
     * 当前区域
     *
     * @param ratio  比率
     * @param offset 偏移量
     * @return Rect 当前区域
     */
    public Rect getRect(float ratio, Point offset) {
        // Scales each edge, shifts it, then truncates toward zero; e.g. ratio 0.5, offset (10, 20)
        // and rect (100, 40, 300, 240) give (60, 40, 160, 140).
        return new Rect(
                (int) (offset.x + rect.left * ratio),
                (int) (offset.y + rect.top * ratio),
                (int) (offset.x + rect.right * ratio),
                (int) (offset.y + rect.bottom * ratio));
    }

    /**
     * 根据Rect设置当前区域
     *
     * @param rect Rect
     */
    private void parseFromRect(Rect rect) {
        // Corners go top-left, top-right, bottom-right, bottom-left, so consecutive points trace
        // the rectangle's edges in order.
        Point p1 = new Point(rect.left, rect.top);
        Point p2 = new Point(rect.right, rect.top);
        Point p3 = new Point(rect.right, rect.bottom);
        Point p4 = new Point(rect.left, rect.bottom);
        // A fresh list replaces any earlier bounds instead of adding to them.
        bounds = new ArrayList<>();
        bounds.add(p1);
        bounds.add(p2);
        bounds.add(p3);
        bounds.add(p4);
        this.rect = rect;
        isRect = true;
    }

    public boolean isRect() {
        return isRect;
    }

    public void setRect(boolean rect) {
        isRect = rect;
    }

    public byte[] getMask() {
        return mask;
    }

    public void setMask(byte[] mask) {
        this.mask = mask;
    }

    public void setSemanticMask(boolean semanticMask) {
        this.semanticMask = semanticMask;
    }

    public boolean isSemanticMask() {
        return semanticMask;
    }

    public List<Point> getBounds() {
        return this.bounds;
    }

    /**
     * Applies the same mapping as getRect(float, Point) to each point; e.g. (50, 80) with ratio 2
     * and offset (5, 5) becomes (105, 165). An empty bounds list yields an empty result.
     */
    public List<Point> getBounds(float ratio, Point offset) {
        List<Point> boundsPoints = new ArrayList<>();
        for (Point point : bounds) {
            int pointX = (int) (offset.x + point.x * ratio);
            int pointY = (int) (offset.y + point.y * ratio);
            boundsPoints.add(new Point(pointX, pointY));
        }
        return boundsPoints;
    }

    public void setBounds(List<Point> bounds) {
        this.bounds = bounds;
    }

    public void setBounds(Rect rect) {
        parseFromRect(rect);
    }

    /**
     * 当前区域是否有掩膜
     *
     * @return boolean true：有掩膜，false：无掩膜
     */
    public boolean isHasMask() {
        // Only null means no mask, so an empty array still counts as having one.
        return mask != null;
    }

    /**
     * 当前区域是否有分组颜色
     *
     * @return boolean true：有分组颜色，false：无分组颜色
     */
    public boolean isHasGroupColor() {
        return isHasGroupColor;
    }

    /**
     * 当前区域设置分组颜色
     *
     * @param hasGroupColor 是否有分组颜色
     */
    public void setHasGroupColor(boolean hasGroupColor) {
        isHasGroupColor = hasGroupColor;
    }

    /**
     * 标注是否显示关键点
     *
     * @return boolean true：显示，false：不显示
     */
    public boolean isDrawPoints() {
        return isDrawPoints;
    }

    /**
     * 设置标注是否显示关键点
     *
     * @param drawPoints 标注是否显示关键点
     */
    public void setDrawPoints(boolean drawPoints) {
        isDrawPoints = drawPoints;
    }

    /**
     * 设置是否绘制多组连线
     *
     * @param multiplePairs true：绘制多组连线，false：绘制一组连线
     */
    public void setMultiplePairs(boolean multiplePairs) {
        this.multiplePairs = multiplePairs;
    }

    /**
     * 标注是否绘制多组连线
     *
     * @return boolean true：绘制多组连线，false：绘制一组连线
     */
    public boolean isMultiplePairs() {
        return multiplePairs;
    }

}
