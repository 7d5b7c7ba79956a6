package com.baidu.ai.edge.core.base;

/**
 * Stands in for the EasyEdge OCR engine's error type; the engine itself isn't served. An error
 * code and a message, as the camera screen shows them.
 */
public class BaseException extends Exception {
    private final int errorCode;

    public BaseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
