package com.baidu.ai.edge.core.ocr;

import android.graphics.Point;

import java.util.List;

/**
 * Stands in for the EasyEdge OCR engine's result; the engine itself isn't served. One text line:
 * its text, its number, the confidence it was read with, and its outline in picture pixels.
 */
public class OcrResultModel {
    private final String label;
    private final int labelIndex;
    private final float confidence;
    private final List<Point> points;

    public OcrResultModel(String label, int labelIndex, float confidence, List<Point> points) {
        this.label = label;
        this.labelIndex = labelIndex;
        this.confidence = confidence;
        this.points = points;
    }

    public String getLabel() {
        return label;
    }

    public int getLabelIndex() {
        return labelIndex;
    }

    public float getConfidence() {
        return confidence;
    }

    public List<Point> getPoints() {
        return points;
    }
}
