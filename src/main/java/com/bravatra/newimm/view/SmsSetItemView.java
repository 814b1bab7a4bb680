package com.bravatra.newimm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the reminder settings: the reminder's name (the android:text of the layout) over its
 * prompt text.
 */
public class SmsSetItemView extends LinearLayout {

    public SmsSetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence name = a.getText(0);
        a.recycle();

        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setOrientation(VERTICAL);
        setPadding(padding, padding, padding, padding);

        TextView smsTitle = new TextView(context);
        smsTitle.setText(name);
        smsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        smsTitle.setTextColor(0xff333333);
        addView(smsTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView smsContent = new TextView(context);
        smsContent.setText("未设置提示语");
        smsContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        smsContent.setTextColor(0xff999999);
        addView(smsContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
