package com.baidu.ai.edge.core.classify;

import com.baidu.ai.edge.core.base.BaseException;

/**
 * Stands in for the EasyEdge OCR engine's error for a failed release; the engine itself isn't
 * served. The stand-in engine never throws it.
 */
public class ClassifyException extends BaseException {

    public ClassifyException(int errorCode, String message) {
        super(errorCode, message);
    }
}
