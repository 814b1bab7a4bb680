/*
 * Stand-in for the MPAndroidChart v2 XAxis, written for this project: not the library's code.
 * Where the x labels go and how much room (in characters) is kept between them.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * Library also has BOTH_SIDED and inside positions.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private int mSpaceBetweenLabels = 4;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setSpaceBetweenLabels(int characters) {
        mSpaceBetweenLabels = characters;
    }

    public int getSpaceBetweenLabels() {
        return mSpaceBetweenLabels;
    }
}
