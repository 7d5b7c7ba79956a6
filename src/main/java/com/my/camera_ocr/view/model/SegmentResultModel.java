/*
 * A polygon result built from a point list, optionally carrying a mask that isHasMask then
 * reports.
 */
package com.my.camera_ocr.view.model;

import android.graphics.Point;

import java.util.List;

public class SegmentResultModel extends BasePolygonResultModel {

    public SegmentResultModel() {
    }

    public SegmentResultModel(int index, String label, float score, List<Point> bounds, byte[] mask) {
        super(index, label, score, bounds);
        setMask(mask);
    }

    /**
     * Leaves mask null, so isHasMask returns false.
     */
    public SegmentResultModel(int index, String label, float score, List<Point> bounds) {
        super(index, label, score, bounds);
    }
}
