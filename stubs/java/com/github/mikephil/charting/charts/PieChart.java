/*
 * Stand-in for the MPAndroidChart v2 PieChart, written for this project: not the library's code.
 * Keeps the data and settings handed to it and draws them plainly: one slice per entry in the
 * colours given (starting at the rotation angle, clockwise), optional gaps between slices, the
 * hole and its translucent ring, the formatted values (as percentages when asked) with the slice
 * labels, and the centre text. Touch rotation and highlighting are not supported.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Draws a pie from the stored data set by first summing the entry values and giving each slice
 * value/total of 360 degrees, so values 1 and 3 get 90 and 270 degrees, the first running from the
 * rotation angle 270 to 360. Slice fills, gap lines and texts are three separate passes, each
 * restarting at mRotationAngle, so they stay aligned. drawHoleAndCenter runs after the fills so
 * the hole covers the slice centres, and it also runs alone when the radius or the total is not
 * positive, so the centre text still shows. Setters only store values that are read at the next
 * draw.
 */
public class PieChart extends Chart<PieData> {

    private boolean mDrawHole = true;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private boolean mDrawSliceText = true;
    private boolean mDrawCenterText = true;
    private String mCenterText = "";
    private int mCenterTextColor = Color.BLACK;
    private float mCenterTextSize = 12f;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mUsePercentValues = false;
    private Highlight[] mHighlighted;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** Radius of the hole, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    /** Radius of the translucent ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(String text) {
        mCenterText = text;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** When on, the values drawn are each slice's share of the total, in percent. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /** Kept only: the stand-in draws no slice highlighted. */
    public void highlightValues(Highlight[] highs) {
        mHighlighted = highs;
        invalidate();
    }

    @Override
    protected boolean hasData() {
        return mData != null && mData.getDataSet() != null && mData.getDataSet().getYVals().size() > 0;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        List<String> xVals = mData.getXVals();
        for (int i = 0; i < xVals.size(); i++) {
            labels.add(xVals.get(i));
            colors.add(mData.getDataSet().getColor(i));
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        PieDataSet set = mData.getDataSet();
        List<Entry> entries = set.getYVals();
        List<String> xVals = mData.getXVals();
        float total = 0;
        for (Entry e : entries) {
            total += e.getVal();
        }
        float radius = Math.min(content.width(), content.height()) / 2f - dp(4);
        if (radius <= 0 || total <= 0) {
            drawHoleAndCenter(canvas, content, radius);
            return;
        }
        float cx = content.centerX();
        float cy = content.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        mPaint.setStyle(Paint.Style.FILL);
        float angle = mRotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getVal() / total * 360f;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            angle += sweep;
        }
        if (set.getSliceSpace() > 0 && entries.size() > 1) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getSliceSpace()));
            mPaint.setColor(Color.WHITE);
            angle = mRotationAngle;
            for (Entry e : entries) {
                double rad = Math.toRadians(angle);
                canvas.drawLine(cx, cy, cx + (float) Math.cos(rad) * radius, cy + (float) Math.sin(rad) * radius, mPaint);
                angle += e.getVal() / total * 360f;
            }
        }
        drawHoleAndCenter(canvas, content, radius);

        // values and slice labels, half way across the ring
        float hole = mDrawHole ? mHoleRadius / 100f : 0f;
        float textRadius = radius * (hole > 0 ? (1f + hole) / 2f : 0.6f);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        angle = mRotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = e.getVal() / total * 360f;
            double rad = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            if (sweep == 0) {
                continue;
            }
            float x = cx + (float) Math.cos(rad) * textRadius;
            float y = cy + (float) Math.sin(rad) * textRadius;
            String label = e.getXIndex() < xVals.size() ? xVals.get(e.getXIndex()) : null;
            boolean drawLabel = mDrawSliceText && label != null && label.length() > 0;
            if (set.getValueTextSize() > 0) {
                float value = mUsePercentValues ? e.getVal() / total * 100f : e.getVal();
                String text = set.getValueFormatter().getFormattedValue(value, e, 0, mViewPortHandler);
                canvas.drawText(text, x, drawLabel ? y : y + mTextPaint.getTextSize() / 3f, mTextPaint);
                y += mTextPaint.getFontSpacing();
            }
            if (drawLabel) {
                canvas.drawText(label, x, y, mTextPaint);
            }
        }
    }

    private void drawHoleAndCenter(Canvas canvas, RectF content, float radius) {
        float cx = content.centerX();
        float cy = content.centerY();
        if (mDrawHole && radius > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            if (mTransparentCircleRadius > mHoleRadius) {
                mPaint.setColor(Color.WHITE);
                mPaint.setAlpha(100);
                canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
            }
            if (mHoleRadius > 0) {
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
            }
        }
        if (mDrawCenterText && mCenterText != null && mCenterText.length() > 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(mCenterTextSize));
            mTextPaint.setColor(mCenterTextColor);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(mCenterText, cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }
}
