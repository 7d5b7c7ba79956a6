/*
 * A polygon result built from a point list, so it has no Rect and isRect stays false unless set
 * later.
 */
package com.my.camera_ocr.view.model;

import android.graphics.Point;

import java.util.List;

public class OcrViewResultModel extends BasePolygonResultModel {

    public OcrViewResultModel() {
    }

    public OcrViewResultModel(int index, String label, float score, List<Point> bounds) {
        super(index, label, score, bounds);
    }
}
