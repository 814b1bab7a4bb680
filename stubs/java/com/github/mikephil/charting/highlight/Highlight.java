/*
 * Stand-in for the MPAndroidChart v2 Highlight, written for this project: not the library's code.
 * Names one value (x index in a data set) to highlight; PieChart.highlightValues takes an array.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private int mXIndex;
    private int mDataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        mXIndex = xIndex;
        mDataSetIndex = dataSetIndex;
    }
}
