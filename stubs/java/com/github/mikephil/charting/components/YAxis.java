/*
 * Stand-in for the MPAndroidChart v2 YAxis, written for this project: not the library's code.
 * A value axis; by default its range starts at zero.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean mStartAtZero = true;

    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public boolean isStartAtZeroEnabled() {
        return mStartAtZero;
    }
}
