/*
 * Stand-in for the MPAndroidChart v2 Entry, written for this project: not the library's code.
 * One value of a chart and the index of the x label it belongs to.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private float mVal;
    private int mXIndex;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
