package com.my.camera_ocr.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.my.camera_ocr.util.UiLog;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Preview of the back camera, which also takes the pictures to read. The camera opens once the
 * surface exists (after asking for the camera permission if needed) and hands pictures over
 * through onPictureTaken, one at a time: the next is asked for only after takePicture has taken
 * the last. isReady tells whether a picture is waiting.
 *
 * Where there is no camera, as under Robolectric, a test plays the camera's part: it calls
 * onPictureTaken itself with the bytes of an encoded picture (JPEG as a camera sends, or PNG) and
 * no camera.
 */
public class PreviewView extends SurfaceView implements SurfaceHolder.Callback, Camera.PictureCallback {

    public interface PictureListener {
        void onPictureTaken(Bitmap bitmap);
    }

    private static final int REQUEST_CAMERA_PERMISSION = 1001;
    /**
     * Wait before asking the camera again after it handed over nothing usable.
     */
    private static final long RETRY_DELAY_MS = 500;
    /**
     * Pictures are asked for at about this width: a VIN reads well at it, and more only slows
     * the recognition down.
     */
    private static final int PICTURE_WIDTH = 1280;

    /**
     * The picture waiting for takePicture; set on the main thread, taken on the capture loop's.
     */
    private final AtomicReference<Bitmap> mPicture = new AtomicReference<>();

    // The rest is used on the main thread only.
    private Camera mCamera;
    /**
     * Degrees the camera's pictures are turned by to show upright on the screen.
     */
    private int mRotation;
    private boolean mSurfaceReady;
    private boolean mCapturing;
    private boolean mPermissionAsked;

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public boolean isReady() {
        return mPicture.get() != null;
    }

    /**
     * Hands the waiting picture to the listener, on the calling thread, and asks the camera for
     * the next. Does nothing when no picture is waiting.
     */
    public void takePicture(PictureListener listener) {
        Bitmap picture = mPicture.getAndSet(null);
        if (picture == null) {
            return;
        }
        post(this::capture);
        listener.onPictureTaken(picture);
    }

    /**
     * Stops the preview and lets the camera go, ahead of leaving the screen.
     */
    public void stopPreview() {
        releaseCamera();
    }

    public void destory() {
        releaseCamera();
        getHolder().removeCallback(this);
        mSurfaceReady = false;
        mPicture.set(null);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        releaseCamera();
    }

    /**
     * The window gets its focus back when the permission request closes, so a granted
     * permission opens the camera here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            startCamera();
        }
    }

    /**
     * Takes a picture from the camera, or from a test when camera is null. Bytes that don't
     * decode make the camera try again shortly.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        if (camera != null) {
            mCapturing = false;
            if (camera != mCamera) {
                return;
            }
            // Taking a picture stops the preview.
            camera.startPreview();
        }
        Bitmap picture = data == null || data.length == 0 ? null
                : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (picture == null) {
            postDelayed(this::capture, RETRY_DELAY_MS);
            return;
        }
        if (mRotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(mRotation);
            picture = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
        }
        mPicture.set(picture);
    }

    private void startCamera() {
        if (mCamera != null || !mSurfaceReady) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Asked once only, so a refusal doesn't bring the request back on every focus.
            if (!mPermissionAsked && getContext() instanceof Activity) {
                mPermissionAsked = true;
                ActivityCompat.requestPermissions((Activity) getContext(),
                        new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
            return;
        }
        int cameraId = findBackCamera();
        if (cameraId < 0) {
            UiLog.info("no back camera");
            return;
        }
        try {
            mCamera = Camera.open(cameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            mRotation = (info.orientation - getDisplay().getRotation() * 90 + 360) % 360;
            mCamera.setDisplayOrientation(mRotation);
            if (info.canDisableShutterSound) {
                mCamera.enableShutterSound(false);
            }
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size size = choosePictureSize(parameters.getSupportedPictureSizes());
            if (size != null) {
                parameters.setPictureSize(size.width, size.height);
            }
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            mCamera.setParameters(parameters);
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            UiLog.info("camera failed to start: " + e.getMessage());
            releaseCamera();
            return;
        }
        capture();
    }

    private void capture() {
        if (mCamera == null || mCapturing || mPicture.get() != null) {
            return;
        }
        mCapturing = true;
        try {
            mCamera.takePicture(null, null, this);
        } catch (RuntimeException e) {
            // The camera refuses while it is still starting the preview.
            mCapturing = false;
            postDelayed(this::capture, RETRY_DELAY_MS);
        }
    }

    private void releaseCamera() {
        if (mCamera == null) {
            return;
        }
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        mCapturing = false;
    }

    private static int findBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The supported size whose width is nearest PICTURE_WIDTH.
     */
    private static Camera.Size choosePictureSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (best == null || Math.abs(size.width - PICTURE_WIDTH) < Math.abs(best.width - PICTURE_WIDTH)) {
                best = size;
            }
        }
        return best;
    }
}
