/*
 * Supplies the VIN-scanning hooks for the camera screen in MainActivity. On creation it builds the
 * OCR engine on a single worker thread, and until that finishes onOcrBitmap reports null. Each
 * frame handed to onOcrBitmap is read by the engine, and only labels that pass the VIN check in
 * judge, possibly after dropping one character, become overlay results. getResult returns the
 * chosen VIN to the calling activity and closes the screen; on destroy the engine is released.
 */
package com.my.camera_ocr.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.baidu.ai.edge.core.base.BaseException;
import com.baidu.ai.edge.core.classify.ClassifyException;
import com.baidu.ai.edge.core.infer.InferConfig;
import com.baidu.ai.edge.core.infer.InferManager;
import com.baidu.ai.edge.core.ocr.OcrInterface;
import com.baidu.ai.edge.core.ocr.OcrResultModel;
import com.baidu.ai.edge.core.util.Util;
import com.my.camera_ocr.util.ThreadPoolManager;
import com.my.camera_ocr.view.model.BasePolygonResultModel;
import com.my.camera_ocr.view.model.OcrViewResultModel;

import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends MainActivity {

    /**
     * Written on the worker thread by initManager and read for each frame; stays null if engine
     * construction throws.
     */
    OcrInterface mOcrManager;


    @Override
    public void onActivityCreate() {
        start();
    }

    private void start() {
        /**
         * 在工作线程中创建识别对象Ocr
         */
        ThreadPoolManager.executeSingle(() -> {
            initManager();
        });
    }

    @Override
    public void onActivityDestroy() {
        releaseEasyDL();
    }
    @Override
    public void onOcrBitmap(Bitmap bitmap, float confidence, ResultListener.OcrListener listener) {
        try {
            // Copied to a local so the null check and the ocr call see the same reference.
            OcrInterface manager = mOcrManager;
            if (manager == null) {
                listener.onResult(null);
                return;
            }
            List<OcrResultModel> ocrResults = manager.ocr(bitmap, confidence);
            List<BasePolygonResultModel> results = new ArrayList<>();
            for (int i = 0; i < ocrResults.size(); i++) {
                OcrResultModel ocrResultModel = ocrResults.get(i);
                String label = ocrResultModel.getLabel();
                String vin = label;
                boolean flag = false;
                // A 17-character label is checked as read; an 18-character one is tried first
                // without its first character, then without its last, both upper-cased. For
                // example "A11111111111111111" becomes "11111111111111111", which passes judge.
                // Labels of any other length are never kept.
                if (vin.length() == 17 && judge(vin)) {
                    flag = true;
                } else if (vin.length() == 18) {
                    vin = vin.substring(1, 18).toUpperCase();
                    flag = judge(vin);
                    if (flag == false) {
                        vin = label.substring(0, 17).toUpperCase();
                        flag = judge(vin);
                    }
                } else if (vin.length() == 18) {
                    vin = vin.substring(1, 18).toUpperCase();
                    flag = judge(vin);
                }
                if (flag) {
                    OcrViewResultModel ocrViewResultModel = new OcrViewResultModel();
                    ocrViewResultModel.setColorId(ocrResultModel.getLabelIndex());
                    // The index is the label's 1-based position in the raw OCR list, so numbers
                    // can be skipped when labels are rejected.
                    ocrViewResultModel.setIndex(i + 1);
                    ocrViewResultModel.setConfidence(ocrResultModel.getConfidence());
                    ocrViewResultModel.setName(vin);
                    ocrViewResultModel.setBounds(ocrResultModel.getPoints());
                    ocrViewResultModel.setTextOverlay(true);
                    results.add(ocrViewResultModel);
                }
            }
            // An empty list, not null, means the frame was read but held no valid VIN.
            listener.onResult(results);
        } catch (BaseException e) {
            // On error the listener still gets null, so the caller's callback runs and clears its
            // in-flight flag.
            showError(e);
            listener.onResult(null);
        }

    }
    @Override
    public void getResult(String vin) {
        Intent intent = new Intent();
        intent.putExtra("vin", vin);
        // Result code 1 with the VIN under the "vin" extra; clearing the realtime flag keeps the
        // capture loop from starting another frame.
        setResult(1, intent);
        isRealtimeStatusRunning = false;
        finish();
    }
    /**
     * 失败处理函数
     *
     * @param e 失败信息
     */
    private void showError(BaseException e) {
        showMessage(e.getErrorCode(), e.getMessage());
        Log.e(CameraActivity.class.getSimpleName(), e.getMessage(), e);
    }

    private void releaseEasyDL() {
        if (mOcrManager != null) {
            try {
                // ClassifyException is a BaseException subtype, so it has to be caught first; only
                // it is shown to the user, other failures are just printed.
                mOcrManager.destroy();
            } catch (ClassifyException e) {
                showError(e);
            } catch (BaseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initManager() {
        try {
            /**
             * 初始化推理配置
             * assets 中的模型路径为 infer
             */
            InferConfig config = new InferConfig(getAssets(), "infer");
            config.setThread(Util.getInferCores());
            //添加easydl_serial填入序列号
            mOcrManager = new InferManager(this, config,"XXXX-XXXX-XXXX-XXXX");

        } catch (BaseException e) {
            showError(e);
        }
        // Runs even when construction failed, setting the threshold the capture loop passes to
        // each OCR call.
        setConfidence(0.7f);
    }

}
