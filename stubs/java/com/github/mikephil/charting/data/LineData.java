/*
 * Stand-in for the MPAndroidChart v2 LineData, written for this project: not the library's code.
 * The x labels of a LineChart and the lines drawn over them.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private List<String> mXVals;
    private List<ILineDataSet> mDataSets = new ArrayList<ILineDataSet>();

    public LineData(List<String> xVals) {
        mXVals = xVals != null ? xVals : new ArrayList<String>();
    }

    public LineData(List<String> xVals, ILineDataSet dataSet) {
        this(xVals);
        mDataSets.add(dataSet);
    }

    public void addDataSet(ILineDataSet dataSet) {
        mDataSets.add(dataSet);
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }
}
