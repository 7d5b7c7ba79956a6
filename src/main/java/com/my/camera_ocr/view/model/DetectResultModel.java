/*
 * A polygon result built from a Rect, so its bounds hold the rect's four corners and isRect starts
 * true.
 */
package com.my.camera_ocr.view.model;

import android.graphics.Rect;

public class DetectResultModel extends BasePolygonResultModel {

    public DetectResultModel() {
    }

    public DetectResultModel(int index, String label, float score, Rect rect) {
        super(index, label, score, rect);
    }
}
