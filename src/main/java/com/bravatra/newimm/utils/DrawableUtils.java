/*
 * Builds a rectangle GradientDrawable with a fill color, a 1 dp stroke and a corner radius.
 */
package com.bravatra.newimm.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 代码生成的圆角背景。
 */
public class DrawableUtils {

    /** 填充色fillColor、描边色strokeColor（1dp）、圆角radius（px）的矩形 */
    public static Drawable createDrawable(int fillColor, int strokeColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        // The stroke width is converted from 1 dp to pixels, while radius is applied as pixels
        // without conversion.
        drawable.setStroke(UIUtils.dip2px(1), strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
