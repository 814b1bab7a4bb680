/*
 * Stand-in for the Android-PickerView (com.bigkoo.pickerview, 2.x API) TimePickerView, written for
 * this project: not the library's code. A dialog at the bottom of the screen with number wheels
 * for year, month, day (and hour, minute for Type.ALL), a title, "取消" and "确定". "确定" hands
 * the chosen time to the listener and closes the dialog.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /**
     * Only these two kinds exist in this stub; the library's TimePickerView also offers other
     * kinds, such as hours and minutes alone.
     */
    public enum Type {
        /** year, month, day, hour, minute */
        ALL,
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final String[] INIT_TIME_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private final Context mContext;
    private final Dialog mDialog;
    private final TextView mTitle;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private NumberPicker mHour;
    private NumberPicker mMinute;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        mContext = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.rgb(245, 245, 245));
        TextView cancel = barButton("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        TextView submit = barButton("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTimeSelect(getSelectedTime());
                }
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        mYear = addWheel(wheels, 1900, 2100, "年");
        mMonth = addWheel(wheels, 1, 12, "月");
        mDay = addWheel(wheels, 1, 31, "日");
        if (type == Type.ALL) {
            mHour = addWheel(wheels, 0, 23, "时");
            mMinute = addWheel(wheels, 0, 59, "分");
        }
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayCount();
            }
        };
        mYear.setOnValueChangedListener(monthChanged);
        mMonth.setOnValueChangedListener(monthChanged);
        root.addView(wheels);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setTime(new Date());
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        mYear.setValue(calendar.get(Calendar.YEAR));
        mMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        updateDayCount();
        mDay.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        if (mHour != null) {
            mHour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
            mMinute.setValue(calendar.get(Calendar.MINUTE));
        }
    }

    /** Sets the wheels from a text such as "2016-05-20 14:30:00"; text that doesn't parse is ignored. */
    public void setInitTime(String time) {
        for (String pattern : INIT_TIME_PATTERNS) {
            try {
                setTime(new SimpleDateFormat(pattern).parse(time));
                return;
            } catch (ParseException e) {
                // try the next pattern
            }
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** Whether the wheels run round from their last value to their first. */
    public void setCyclic(boolean cyclic) {
        mYear.setWrapSelectorWheel(cyclic);
        mMonth.setWrapSelectorWheel(cyclic);
        mDay.setWrapSelectorWheel(cyclic);
        if (mHour != null) {
            mHour.setWrapSelectorWheel(cyclic);
            mMinute.setWrapSelectorWheel(cyclic);
        }
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    private Date getSelectedTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue(),
                mHour != null ? mHour.getValue() : 0, mMinute != null ? mMinute.getValue() : 0, 0);
        return calendar.getTime();
    }

    private void updateDayCount() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker addWheel(LinearLayout parent, int min, int max, String unit) {
        NumberPicker wheel = new NumberPicker(mContext);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        TextView label = new TextView(mContext);
        label.setText(unit);
        label.setTextColor(Color.DKGRAY);
        label.setPadding(0, 0, dp(8), 0);
        parent.addView(wheel);
        parent.addView(label);
        return wheel;
    }

    private TextView barButton(String text) {
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTextColor(Color.rgb(0, 122, 255));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(dp(16), dp(12), dp(16), dp(12));
        return button;
    }

    private int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }
}
