package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Stand-in for the screen-adaptation library's AutoSizeUtils, which is not served on Maven
 * Central: unit conversion with the context's current display metrics. Only the members the app
 * calls.
 */
public final class AutoSizeUtils {
    private AutoSizeUtils() {
    }

    /**
     * dp to pixels with the display density, rounded to the nearest pixel: 200dp at density 2.0
     * is 400.
     */
    public static int dp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
