/*
 * Stand-in for the MPAndroidChart v2 ILineDataSet interface, written for this project: not the
 * library's code. What LineChart reads from a line's data set to draw it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public interface ILineDataSet {

    List<Entry> getYVals();

    String getLabel();

    int getColor();

    float getLineWidth();

    int getCircleColor();

    float getCircleSize();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();

    boolean isDrawCubicEnabled();

    float getCubicIntensity();

    ValueFormatter getValueFormatter();

    float getValueTextSize();

    int getValueTextColor();
}
