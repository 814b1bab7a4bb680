/*
 * A dialog wrapping a CalendarView under a title row of "<", the month text and ">". The arrow
 * clicks move the calendar one month and then rewrite the title from getYearAndMonth, because the
 * calendar does not report month changes itself. Picking dates is left to the caller, who attaches
 * an OnItemClickListener to the public calendar field and can format results with the public
 * format field.
 */
package com.bravatra.newimm.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravatra.newimm.R;

import java.text.SimpleDateFormat;

/**
 * Date picker dialog: a month title with previous/next arrows above a {@link CalendarView}.
 * The caller listens on {@link #calendar} and formats the picked dates with {@link #format}.
 */
public class CalendarViewDialog extends Dialog {

    public CalendarView calendar;
    /**
     * The pattern gives a four-digit year, a two-digit month and a two-digit day separated by
     * slashes.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");

    private TextView tvMonth;

    public CalendarViewDialog(Context context) {
        super(context, R.style.Custom_dialog1);
        // 10 dp in pixels. It pads the dialog, and doubled, it pads the arrows horizontally.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout title = new LinearLayout(context);
        title.setOrientation(LinearLayout.HORIZONTAL);
        title.setGravity(Gravity.CENTER_VERTICAL);
        TextView tvLast = newTitleText(context, "<");
        tvMonth = newTitleText(context, "");
        TextView tvNext = newTitleText(context, ">");
        title.addView(tvLast, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The month text takes the width between the two arrows, and its centred gravity keeps it
        // in the middle.
        title.addView(tvMonth, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        title.addView(tvNext, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Wider horizontal padding enlarges the touch area of each arrow.
        tvLast.setPadding(padding * 2, padding, padding * 2, padding);
        tvNext.setPadding(padding * 2, padding, padding * 2, padding);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        calendar = new CalendarView(context);
        // WRAP_CONTENT height means CalendarView does not get an EXACTLY spec, so it sizes itself
        // at 0.8 × its width.
        root.addView(calendar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Set once after the calendar exists, so the title shows the current month at first.
        tvMonth.setText(calendar.getYearAndMonth());

        tvLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar changes first, so the title then reads the new month.
                calendar.showPreviousMonth();
                tvMonth.setText(calendar.getYearAndMonth());
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.showNextMonth();
                tvMonth.setText(calendar.getYearAndMonth());
            }
        });

        setContentView(root);
    }

    private static TextView newTitleText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setTextColor(0xff333333);
        return tv;
    }
}
