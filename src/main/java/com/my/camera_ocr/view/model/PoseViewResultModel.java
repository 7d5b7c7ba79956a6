/*
 * A polygon result preset to draw points and multiple pairs, with the rect and text overlay flags
 * off.
 */
package com.my.camera_ocr.view.model;

public class PoseViewResultModel extends BasePolygonResultModel {

    public PoseViewResultModel() {
        setRect(false);
        setTextOverlay(false);
        setDrawPoints(true);
        setMultiplePairs(true);
    }

}
