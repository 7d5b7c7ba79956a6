/*
 * Callback shapes for handing OCR results back; in the activities, null signals a failed or
 * skipped frame.
 */
package com.my.camera_ocr.activity;

import com.my.camera_ocr.view.model.BasePolygonResultModel;
import com.my.camera_ocr.view.model.BaseResultModel;

import java.util.List;

public interface ResultListener {
    interface ListListener<T extends BaseResultModel> {
        void onResult(List<BasePolygonResultModel> items);
    }

    interface OcrListener {
        void onResult(List<BasePolygonResultModel> items);
    }
}
