/*
 * Stand-in for the WheelPicker (com.aigestudio.wheelpicker, old 1.0 API) WheelCurvedPicker,
 * written for this project: not the library's code. Draws the items as if printed on a drum
 * seen from the front: squeezed and faded towards the top and bottom, the middle one darker.
 */
package com.aigestudio.wheelpicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

public class WheelCurvedPicker extends AbstractWheelPicker {

    public WheelCurvedPicker(Context context) {
        super(context);
    }

    public WheelCurvedPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawItems(Canvas canvas) {
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mData.size(); i++) {
            float distance = i * itemHeight() - mOffset;
            double angle = distance / radius;
            if (Math.abs(angle) >= Math.PI / 2) {
                continue;
            }
            float y = centerY + (float) (Math.sin(angle) * radius);
            float scale = (float) Math.cos(angle);
            mPaint.setColor(Math.abs(distance) < itemHeight() / 2f ? mCurrentTextColor : mTextColor);
            mPaint.setAlpha((int) (255 * scale));
            canvas.save();
            canvas.scale(1f, scale, centerX, y);
            canvas.drawText(mData.get(i), centerX, y - (fm.ascent + fm.descent) / 2f, mPaint);
            canvas.restore();
        }
    }
}
