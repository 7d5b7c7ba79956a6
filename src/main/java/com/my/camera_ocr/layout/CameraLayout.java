package com.my.camera_ocr.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of the camera page: the preview fills it, and the bars lie over the preview.
 */
public class CameraLayout extends FrameLayout {

    public CameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
