package com.my.camera_ocr.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Bar at the top of the camera page, holding the back button and the title.
 */
public class ActionBarLayout extends RelativeLayout {

    public ActionBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
