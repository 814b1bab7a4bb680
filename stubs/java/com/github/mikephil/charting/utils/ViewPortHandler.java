/*
 * Stand-in for the MPAndroidChart v2 ViewPortHandler, written for this project: not the library's code.
 * Only holds the area the chart draws its data in; handed to value formatters.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF mContentRect = new RectF();

    public RectF getContentRect() {
        return mContentRect;
    }

    public void setContentRect(RectF rect) {
        mContentRect.set(rect);
    }
}
