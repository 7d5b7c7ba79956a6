package com.my.camera_ocr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List of recognition results in the result pop-up.
 */
public class ResultListView extends ListView {

    public ResultListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
