/*
 * Stand-in for the MPAndroidChart v2 LineDataSet, written for this project: not the library's code.
 * One line of a LineChart: its entries and how the line, its points and the area below it look.
 * Sizes are in dp.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet implements ILineDataSet {

    private float mLineWidth = 1f;
    private int mCircleColor = Color.rgb(140, 234, 255);
    private float mCircleSize = 4f;
    private boolean mDrawFilled = false;
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private boolean mDrawCubic = false;
    private float mCubicIntensity = 0.2f;
    private int mHighLightColor = Color.rgb(255, 187, 115);

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    /** Radius of the dot drawn at each value. */
    public void setCircleSize(float size) {
        mCircleSize = size;
    }

    @Override
    public float getCircleSize() {
        return mCircleSize;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    @Override
    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setDrawCubic(boolean cubic) {
        mDrawCubic = cubic;
    }

    @Override
    public boolean isDrawCubicEnabled() {
        return mDrawCubic;
    }

    public void setCubicIntensity(float intensity) {
        mCubicIntensity = intensity;
    }

    @Override
    public float getCubicIntensity() {
        return mCubicIntensity;
    }

    /** Kept only: the stand-in chart draws no highlight on lines. */
    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }
}
