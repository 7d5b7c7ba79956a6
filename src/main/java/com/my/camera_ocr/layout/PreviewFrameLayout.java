package com.my.camera_ocr.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the preview and the views drawn over it, all the same size, so a point of the
 * picture lands on the same place in each.
 */
public class PreviewFrameLayout extends FrameLayout {

    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
