/*
 * A result with no area that carries index, label and score; both constructors only forward to the
 * base class.
 */
package com.my.camera_ocr.view.model;

public class ClassifyResultModel extends BaseResultModel {

    public ClassifyResultModel() {
    }

    public ClassifyResultModel(int index, String label, float score) {
        super(index, label, score);
    }
}
