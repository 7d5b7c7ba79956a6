package com.my.camera_ocr.view.model;

/**
 * One recognition result: its 1-based position in the list, the text or class name read, and
 * the confidence it was read with.
 */
public class BaseResultModel {
    private int index;
    private String name;
    private float confidence;

    BaseResultModel() {
    }

    BaseResultModel(int index, String name, float confidence) {
        this.index = index;
        this.name = name;
        this.confidence = confidence;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }
}
