/*
 * Builds a row entirely in code from a layout tag: the tag's android:text becomes the name,
 * followed by a check box, a name label that takes the free width, a cost label starting at "0",
 * and an arrow container. Callers reach the check box, cost label and arrow container through the
 * getters to toggle the row, write the price and show the arrow.
 */
package com.bravatra.newimm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One insurance row of the calculator: check box, name (the android:text of the layout), cost
 * and an arrow area that is hidden unless the row opens an option dialog.
 */
public class InsureBar extends LinearLayout {

    private CheckBox mCheck;
    private TextView mInsCost;
    private LinearLayout mLlRightIcon;

    public InsureBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A one-attribute array, so index 0 below is android:text; getText returns null when the
        // tag has no text, and the name label is then empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence name = a.getText(0);
        // The TypedArray must be recycled once the value is read.
        a.recycle();

        // Shared 10 dp padding, truncated to pixels: 20 px at density 2.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding, padding, padding);

        mCheck = new CheckBox(context);
        addView(mCheck, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvName = new TextView(context);
        tvName.setText(name);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvName.setTextColor(0xff333333);
        // Width 0 with weight 1 lets the name take all the remaining space, pushing the cost and
        // arrow against the right edge.
        addView(tvName, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        // plain digits: the calculator parses it with Double.parseDouble
        mInsCost = new TextView(context);
        mInsCost.setText("0");
        mInsCost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mInsCost.setTextColor(0xff333333);
        addView(mInsCost, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mLlRightIcon = new LinearLayout(context);
        mLlRightIcon.setGravity(Gravity.CENTER);
        // Only left padding, which separates the arrow from the cost label.
        mLlRightIcon.setPadding(padding, 0, 0, 0);
        TextView arrow = new TextView(context);
        arrow.setText(">");
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        arrow.setTextColor(0xff999999);
        mLlRightIcon.addView(arrow);
        // GONE takes no space, so the cost sits at the right edge until a caller shows the arrow
        // through getLlRightIcon.
        mLlRightIcon.setVisibility(View.GONE);
        addView(mLlRightIcon, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public CheckBox getCheck() {
        return mCheck;
    }

    public TextView getInsCost() {
        return mInsCost;
    }

    public LinearLayout getLlRightIcon() {
        return mLlRightIcon;
    }
}
