/*
 * Stand-in for the MPAndroidChart v2 ComponentBase, written for this project: not the library's code.
 * A part of a chart (axis, legend) that can be switched off.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
