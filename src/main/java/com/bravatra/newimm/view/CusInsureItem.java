/*
 * A vertical LinearLayout for one insurance item of the calculator. Everything is built in code
 * from a single layout attribute. The cost text and the option grid are handed to the caller
 * through getters. The caller fills the grid through its adapter and updates the cost text, and
 * nothing inside the view links the two.
 */
package com.bravatra.newimm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One insurance item of the calculator: a title row with the item's name (the android:text of
 * the layout) and its cost, above a grid of the item's options.
 */
public class CusInsureItem extends LinearLayout {

    private TextView mItemCost;
    private GridView mGridView;

    public CusInsureItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:text is requested, so index 0 below is that attribute, and the name is null
        // if the layout omits it.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence name = a.getText(0);
        // Recycled straight after reading, as TypedArray requires.
        a.recycle();

        // 10 dp in pixels, used for the outer padding, the grid spacing and the gap above the
        // grid.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setOrientation(VERTICAL);
        setPadding(padding, padding, padding, padding);

        LinearLayout title = new LinearLayout(context);
        title.setOrientation(HORIZONTAL);
        title.setGravity(Gravity.CENTER_VERTICAL);
        TextView tvName = new TextView(context);
        tvName.setText(name);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvName.setTextColor(0xff333333);
        // Width 0 with weight 1 lets the name fill the row and push the cost to the right edge.
        title.addView(tvName, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mItemCost = new TextView(context);
        // Starts at "0" until the caller writes a cost through getItemCost.
        mItemCost.setText("0");
        mItemCost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mItemCost.setTextColor(0xff333333);
        title.addView(mItemCost, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // full height, the calculator scrolls as a whole
        mGridView = new NoScrollGridView(context);
        // The options are laid out four per row.
        mGridView.setNumColumns(4);
        mGridView.setHorizontalSpacing(padding);
        mGridView.setVerticalSpacing(padding);
        LayoutParams gridParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin separates the grid from the title row.
        gridParams.topMargin = padding;
        addView(mGridView, gridParams);
    }

    public TextView getItemCost() {
        return mItemCost;
    }

    public GridView getGridView() {
        return mGridView;
    }
}
