package com.baidu.ai.edge.core.ocr;

import android.graphics.Bitmap;

import com.baidu.ai.edge.core.base.BaseException;

import java.util.List;

/**
 * Stands in for the EasyEdge OCR engine's interface; the engine itself isn't served.
 */
public interface OcrInterface {

    /**
     * Reads the text lines of a picture, leaving out lines read with less than the given
     * confidence (0 to 1).
     */
    List<OcrResultModel> ocr(Bitmap bitmap, float confidence) throws BaseException;

    void destroy() throws BaseException;
}
