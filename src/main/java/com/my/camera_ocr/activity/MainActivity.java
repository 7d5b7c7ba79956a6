/*
 * Abstract camera screen that keeps grabbing preview frames and hands them to subclass OCR.
 * onCreate inflates the layout, wires the preview and the back button, starts a background loop on
 * the thread pool and then calls onActivityCreate. The loop takes a picture only when no frame is
 * in flight, realtime mode is on and the preview is ready; the callback runs onOcrBitmap, draws
 * the results on the mask view and passes each name to getResult. isRealtimeStatusRunning and
 * autoTakeFlag are shared with that loop and switched off by back, destroy or a subclass. judge
 * holds the VIN check-digit test for subclasses.
 */
package com.my.camera_ocr.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.my.camera_ocr.R;
import com.my.camera_ocr.util.ThreadPoolManager;
import com.my.camera_ocr.util.UiLog;
import com.my.camera_ocr.view.PreviewDecoratorView;
import com.my.camera_ocr.view.PreviewView;
import com.my.camera_ocr.view.ResultMaskView;
import com.my.camera_ocr.view.model.BasePolygonResultModel;

public abstract class MainActivity extends AppCompatActivity {

    private PreviewView mPreviewView;
    private ResultMaskView realtimeResultMaskView;
    private PreviewDecoratorView mPreviewDecoratorView;

    /**
     * Confidence threshold passed to every OCR call; 0 until a subclass calls setConfidence.
     */
    private float realtimeConfidence;
    Handler uiHandler;

    /**
     * 位置权重
     */
    private final int[] posWeight = new int[]{
            8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2,
    };

    /**
     * 当前页面
     */
    protected int pageCode;
    /**
     * Values for pageCode: back on the camera page leaves the screen, back on the result page
     * returns to the camera.
     */
    protected static final int PAGE_CAMERA = 100;
    protected static final int PAGE_RESULT = 101;

    protected void setConfidence(float realtimeConfidence) {
        this.realtimeConfidence = realtimeConfidence;
    }


    /**
     * Read by the capture loop on a worker thread; cleared by back, destroy and subclass getResult
     * so no new frames start.
     */
    boolean isRealtimeStatusRunning = true;

    // 本地自动预测部分
    private volatile boolean isProcessingAutoTakePicture = false;
    /**
     * Keeps the capture loop alive; onDestroy clears it so the loop exits after its current pass.
     */
    private boolean autoTakeFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    private void init() {
        uiHandler = new Handler(getMainLooper());
        pageCode = PAGE_CAMERA;
        setContentView(R.layout.ui_activity_main);
        mPreviewDecoratorView = findViewById(R.id.preview_decorator_view);
        realtimeResultMaskView = findViewById(R.id.realtime_result_mask);
        realtimeResultMaskView.setHandler(uiHandler);

        // addListener assigns mPreviewView, so it must run before setAutoTakePictureProcess starts
        // the loop that calls mPreviewView.isReady().
        addListener();

        updateRealtimeResultPopViewGroup();
        toggleRealtimeStyle();
        setAutoTakePictureProcess();

        // The subclass hook runs after the loop has started, so early frames can reach onOcrBitmap
        // before the subclass has finished its setup.
        onActivityCreate();
        isRealtimeStatusRunning = true;
    }


    private void updateRealtimeResultPopViewGroup() {
        if (!isRealtimeStatusRunning) {
            realtimeResultMaskView.clear();
        }
    }

    protected void showMessage(String displayMessage) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The builder is made on the calling thread but shown on the UI thread, so this can be
        // called from worker threads such as the one running CameraActivity.initManager.
        runOnUiThread(() -> builder.setTitle("提示")
                .setMessage(displayMessage)
                .setNegativeButton("关闭", (dialog, which) -> dialog.dismiss())
                .show());
    }

    protected void showMessage(int errorCode, String displayMessage) {
        // For example code 5 and "bad" give "errorcode: 5, bad".
        showMessage("errorcode: " + errorCode + ", " + displayMessage);
    }

    private void setAutoTakePictureProcess() {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                while (autoTakeFlag) {
                    synchronized (this) {
                        if (!isProcessingAutoTakePicture && isRealtimeStatusRunning && mPreviewView.isReady()) {
                            mPreviewView.takePicture(bitmap -> {
                                UiLog.info("auto picture has processed");
                                // Marks a frame as in flight; the result callback below clears it
                                // whether or not a VIN was found.
                                isProcessingAutoTakePicture = true;
                                resolveDetectResult(bitmap, realtimeConfidence,
                                        list -> {
                                            if (isRealtimeStatusRunning && list != null) {
                                                realtimeResultMaskView.setPolygonListInfo(list, bitmap.getWidth(), bitmap.getHeight());
                                                for (int i = 0; i < list.size(); i++) {
                                                    // ListListener is used raw here, so list elements
                                                    // arrive as Object and need the cast; getResult is
                                                    // called once per item, in list order.
                                                    String vin = ((BasePolygonResultModel) list.get(i)).getName();
                                                    getResult(vin);
                                                }
                                            }
                                            isProcessingAutoTakePicture = false;
                                        });
                            });
                        }
                    }

                }
            }
        });
    }




    private void toggleRealtimeStyle() {

        mPreviewDecoratorView.setStatus(true);
    }



    /**
     * 注册点击函数。
     */
    private void addListener() {
        mPreviewView = this.findViewById(R.id.preview_view);

        findViewById(R.id.back_in_preview).setOnClickListener(v -> {
            mPreviewView.stopPreview();
            finish();
        });



    }

    private void resolveDetectResult(Bitmap originBitmap, float realtimeConfidence, ResultListener.ListListener listener) {
        onOcrBitmap(originBitmap, realtimeConfidence, ocrResultModels -> {
            if (ocrResultModels == null) {
                listener.onResult(null);
                return;
            }
            listener.onResult(ocrResultModels);
        });
    }

    private void returnToCamera() {
        pageCode = PAGE_CAMERA;
    }

    @Override
    public void onBackPressed() {
        // Realtime mode stops on any back press, even when the result page only returns to the
        // camera.
        isRealtimeStatusRunning = false;
        if (pageCode == PAGE_CAMERA) {
            super.onBackPressed();
        }
        if (pageCode == PAGE_RESULT) {
            returnToCamera();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Order: stop realtime, release the preview, end the loop, then let the subclass free its
        // engine.
        isRealtimeStatusRunning = false;
        if (mPreviewView != null) {
            mPreviewView.destory();
        }
        autoTakeFlag = false;
        onActivityDestroy();
    }

    public abstract void onActivityCreate();
    public abstract void onActivityDestroy();

    public abstract void onOcrBitmap(Bitmap bitmap, float confidence, ResultListener.OcrListener listener);
    public abstract void getResult(String vin);


    /**
     * Maps a VIN character to its numeric value: digits give themselves, A-H give 1-8, J-N give
     * 1-5, P gives 7, R gives 9 and S-Z give 2-9. I, O, Q, lower-case letters and anything else
     * fall to the default 0.
     */
    private int getCharWeight(Character c) {
        switch (c) {
            case '0':
                return 0;
            case '1':
            case 'A':
            case 'J':
                return 1;
            case '2':
            case 'B':
            case 'K':
            case 'S':
                return 2;
            case '3':
            case 'C':
            case 'L':
            case 'T':
                return 3;
            case '4':
            case 'D':
            case 'M':
            case 'U':
                return 4;
            case '5':
            case 'E':
            case 'N':
            case 'V':
                return 5;
            case '6':
            case 'F':
            case 'W':
                return 6;
            case '7':
            case 'G':
            case 'P':
            case 'X':
                return 7;
            case '8':
            case 'H':
            case 'Y':
                return 8;
            case '9':
            case 'R':
            case 'Z':
                return 9;
        }
        return 0;
    }

    /**
     * Expects exactly 17 characters: posWeight has 17 entries, so a longer string throws
     * ArrayIndexOutOfBoundsException, and a shorter one either fails at charAt(8) or checks fewer
     * positions.
     */
    protected boolean judge(String vin) {
        // VIN 校验：加权求和后对 11 取余，与第 9 位校验码比较
        int sum = 0;
        for (int i = 0; i < vin.length(); i++) {
            Character c = vin.charAt(i);
            int posWeight = this.posWeight[i];
            int weigh = posWeight * getCharWeight(c);
            // A character mapped to 0, other than '0' itself, is not a VIN character. Position 9
            // weighs 0, so the check digit stays out of the sum.
            if (getCharWeight(c) == 0 && c != '0') return false;
            sum += weigh;
        }
        int verify;
        // The ninth character is the check digit: 'X' stands for 10, a digit for itself, and
        // anything else rejects the VIN.
        if (vin.charAt(8) == 'X') verify = 10;
        else if (vin.charAt(8) >= '0' && vin.charAt(8) <= '9') {
            verify = Integer.parseInt(vin.substring(8, 9));
        } else return false;
        // For example "11111111111111111": every value is 1, so the sum is the weight total 89,
        // and 89 % 11 = 1 matches the '1' in position 9.
        return sum % 11 == verify;
    }
}
