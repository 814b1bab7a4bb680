/*
 * A vertical tile for the home page. It reads the icon and the label from android:src and
 * android:text in the layout. The icon is drawn as the top drawable of a TextView, and getIcon
 * exposes that view so the caller can put text on it.
 */
package com.bravatra.newimm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A clickable tile of the manager's home page: an icon (the android:src of the layout) over a
 * label (its android:text). The icon view is where the unread badge goes.
 */
public class CustomerBar extends LinearLayout {

    private TextView mIcon;

    public CustomerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The indices below follow this array: 0 is src and 1 is text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        Drawable icon = a.getDrawable(0);
        CharSequence label = a.getText(1);
        a.recycle();

        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(padding, padding, padding, padding);

        mIcon = new TextView(context);
        if (icon != null) {
            // The drawable keeps its intrinsic size. Without android:src the icon view stays an
            // empty TextView.
            mIcon.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
        addView(mIcon, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvLabel = new TextView(context);
        tvLabel.setText(label);
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvLabel.setTextColor(0xff333333);
        LayoutParams labelParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The label sits half a padding below the icon: at density 2 the padding is 16 px and the
        // gap is 8 px.
        labelParams.topMargin = padding / 2;
        addView(tvLabel, labelParams);
    }

    public TextView getIcon() {
        return mIcon;
    }
}
