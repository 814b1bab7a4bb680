/*
 * Returns the screen's width and height in pixels from the resources' display metrics.
 */
package com.bravatra.newimm.utils;

import android.content.Context;

/**
 * 屏幕宽高（像素）。
 */
public class ScreenUtils {

    public static int getScreenW(Context context) {
        // The values follow the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
