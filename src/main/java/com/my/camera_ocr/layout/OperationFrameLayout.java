package com.my.camera_ocr.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Bar at the bottom of the camera page, holding the scanning hint.
 */
public class OperationFrameLayout extends FrameLayout {

    public OperationFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
