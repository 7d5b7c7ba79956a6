package com.baidu.ai.edge.core.infer;

import android.content.res.AssetManager;

/**
 * Stands in for the EasyEdge OCR engine's configuration; the engine itself isn't served. The
 * stand-in engine loads no model and runs on the calling thread, so nothing here is kept.
 */
public class InferConfig {

    /**
     * @param modelDir folder under assets that would hold the model
     */
    public InferConfig(AssetManager assetManager, String modelDir) {
    }

    public void setThread(int thread) {
    }
}
