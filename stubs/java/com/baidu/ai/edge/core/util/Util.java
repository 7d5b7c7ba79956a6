package com.baidu.ai.edge.core.util;

/**
 * Stands in for the EasyEdge OCR engine's helpers; the engine itself isn't served.
 */
public class Util {

    /**
     * Threads to run inference on: the processors this JVM or device reports.
     */
    public static int getInferCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
