package com.bravatra.newimm.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A centred dialog showing the given view with the given style. A width or height of 0 keeps
 * the size the style gives the window.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sizes are in pixels and apply only when above 0, so MATCH_PARENT (-1) and WRAP_CONTENT
        // (-2) cannot be passed through here.
        params.gravity = Gravity.CENTER;
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        // Changes to the attributes object take effect only when they are set back on the window.
        window.setAttributes(params);
    }
}
