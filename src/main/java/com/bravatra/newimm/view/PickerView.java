package com.bravatra.newimm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Placeholder of a scroll picker; the reminder screen now uses the wheels of AddressDialog.
 */
public class PickerView extends View {

    /**
     * Only base View behaviour; it draws and handles nothing itself.
     */
    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
