/*
 * Stand-in for the MPAndroidChart v2 ValueFormatter interface, written for this project: not the
 * library's code. Turns a value drawn on the chart into its text.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface ValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
