/*
 * Stand-in for the MPAndroidChart v2 PieDataSet, written for this project: not the library's code.
 * The slices of a PieChart: one entry and one colour per slice. Sizes are in dp.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieDataSet extends DataSet {

    private float mSliceSpace = 0f;
    private float mSelectionShift = 12f;

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
        mValueTextColor = Color.WHITE;
        mValueTextSize = 13f;
    }

    /** Width of the gap drawn between slices. */
    public void setSliceSpace(float space) {
        mSliceSpace = space;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    /** How far a highlighted slice sticks out; kept only, the stand-in draws no highlight. */
    public void setSelectionShift(float shift) {
        mSelectionShift = shift;
    }

    public float getSelectionShift() {
        return mSelectionShift;
    }
}
