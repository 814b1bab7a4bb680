/*
 * A dialog that slides up from the bottom and picks a time. Two curved wheels for hours and
 * minutes sit side by side, separated by a colon, under a cancel/confirm bar. The views are built
 * in code and exposed through getters. The dialog attaches no listeners and no wheel data itself,
 * so the caller must fill both wheels and handle both buttons, including dismissing the dialog.
 */
package com.bravatra.newimm.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.bravatra.newimm.R;

/**
 * Bottom dialog with an hour wheel and a minute wheel under a 取消/确定 bar. The caller fills
 * the wheels and handles the two buttons.
 */
public class AddressDialog extends Dialog {

    private TextView tv_sure;
    private TextView tv_cancel;
    private WheelCurvedPicker wcp_hours;
    private WheelCurvedPicker wcp_minute;

    public AddressDialog(Context context) {
        super(context, R.style.Custom_dialog1);
        // 12 dp turned into pixels, for example 24 px at density 2. The same value pads the
        // buttons and the wheel row.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        tv_cancel = new TextView(context);
        tv_cancel.setText("取消");
        tv_cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_cancel.setTextColor(0xff999999);
        tv_cancel.setPadding(padding, padding, padding, padding);
        tv_sure = new TextView(context);
        tv_sure.setText("确定");
        tv_sure.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_sure.setTextColor(context.getResources().getColor(R.color.biaotilan));
        tv_sure.setPadding(padding, padding, padding, padding);
        bar.addView(tv_cancel);
        // An empty TextView with width 0 and weight 1 takes all spare width, pushing 取消 to the
        // left edge and 确定 to the right edge.
        bar.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(tv_sure);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER_VERTICAL);
        wheels.setPadding(padding, padding, padding, padding);
        wcp_hours = new WheelCurvedPicker(context);
        wcp_minute = new WheelCurvedPicker(context);
        TextView colon = new TextView(context);
        colon.setText(":");
        colon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        colon.setTextColor(0xff333333);
        // Both wheels have width 0 and weight 1, so they split the width left after the colon
        // equally.
        wheels.addView(wcp_hours, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(colon);
        wheels.addView(wcp_minute, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The content is set first. Then the window's gravity is changed to BOTTOM so the dialog
        // sits at the bottom edge instead of the centre.
        setContentView(root);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * The dialog does not dismiss itself. A click listener set on this view must do the work and
     * call dismiss.
     */
    public TextView getTv_sure() {
        return tv_sure;
    }

    public TextView getTv_cancel() {
        return tv_cancel;
    }

    /**
     * The wheel is empty until the caller gives it data.
     */
    public WheelCurvedPicker getWcp_hours() {
        return wcp_hours;
    }

    public WheelCurvedPicker getWcp_minute() {
        return wcp_minute;
    }
}
