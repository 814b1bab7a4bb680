/*
 * A custom-drawn month calendar. The view is split into 7 equal rows: week day names, then 6 weeks
 * of 7 days, Sunday first. The month shown is held as its first day. dateAt maps each of the 42
 * cells to a date, and onDraw and onTouchEvent both go through it, so drawing and hit-testing
 * agree. A tap updates the selection fields, redraws, and passes the selection to the listener.
 * showPreviousMonth and showNextMonth move the month, but the caller has to read getYearAndMonth
 * again to update any title.
 */
package com.bravatra.newimm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravatra.newimm.R;

import java.util.Calendar;
import java.util.Date;

/**
 * A month grid (a row of week day names and six weeks, Sunday first). A tap on a day picks it;
 * in select-more mode two taps pick a range. Every tap is reported to the OnItemClickListener
 * with the range and the tapped day, all at 00:00.
 */
public class CalendarView extends View {

    /**
     * Called on every tap inside the grid. A single-day pick passes the same date as start and
     * end.
     */
    public interface OnItemClickListener {
        void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate);
    }

    private static final String[] WEEK_TEXT = {"日", "一", "二", "三", "四", "五", "六"};

    private OnItemClickListener onItemClickListener;
    // range selection; the dialogs pick single days
    private boolean isSelectMore = false;
    /**
     * True between the first and second tap of a range, and toggled on each range tap.
     */
    private boolean rangeStarted;

    // first day of the month shown
    private final Calendar month = Calendar.getInstance();
    /**
     * Taken at 00:00 when the view is built, so it can be compared with equals against the
     * midnight dates produced by dateAt.
     */
    private final Date today;
    private Date selectedStartDate;
    private Date selectedEndDate;
    private Date downDate;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int selectColor;
    private float cellWidth;
    private float cellHeight;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        today = dayStart(new Date());
        month.setTime(today);
        // The month is stored as its first day at 00:00, so every date derived from it is also at
        // midnight.
        month.set(Calendar.DAY_OF_MONTH, 1);
        paint.setTextAlign(Paint.Align.CENTER);
        selectColor = getResources().getColor(R.color.biaotilan);
    }

    /**
     * Drops the time of day, so that dates taken at different times of the same day compare as
     * equal.
     */
    private static Date dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isSelectMore() {
        return isSelectMore;
    }

    /**
     * The month shown, e.g. "2016年05月".
     */
    public String getYearAndMonth() {
        return String.format("%d年%02d月", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
    }

    public void showPreviousMonth() {
        // Because the day is always 1, adding months never overflows into the next month, as day
        // 31 would.
        month.add(Calendar.MONTH, -1);
        invalidate();
    }

    public void showNextMonth() {
        month.add(Calendar.MONTH, 1);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        // Keeps an exact height from the parent. Otherwise the height is width × 0.8, which gives
        // 7 rows of cells 0.8 times as high as wide: width 700 makes 100 × 80 cells and a height
        // of 560.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // week row + 6 weeks, cells a bit wider than high
            height = (int) (width / 7f * 0.8f * 7);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cellWidth = w / 7f;
        // The height is split into 7 rows: one for week names and six for weeks.
        cellHeight = h / 7f;
    }

    /**
     * The date in grid cell index (0..41).
     */
    private Date dateAt(int index) {
        Calendar c = (Calendar) month.clone();
        // DAY_OF_WEEK − SUNDAY is how many days of the previous month open the grid. If the 1st is
        // a Wednesday (4), the offset is 3, so cell 0 is three days before the 1st and cell 3 is
        // the 1st.
        c.add(Calendar.DAY_OF_MONTH, index - (month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        return c.getTime();
    }

    private boolean isSelected(Date date) {
        // With no start date nothing is highlighted. With no end date only the start day is
        // highlighted.
        if (selectedStartDate == null) {
            return false;
        }
        Date end = selectedEndDate == null ? selectedStartDate : selectedEndDate;
        // The range includes both ends.
        return !date.before(selectedStartDate) && !date.after(end);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(cellHeight * 0.4f);
        // ascent is negative, so subtracting the mean of descent and ascent from a y value centres
        // the text vertically on that y.
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_TEXT[i], cellWidth * (i + 0.5f), cellHeight / 2 - textOffset, paint);
        }
        int monthIndex = month.get(Calendar.MONTH);
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 42; i++) {
            Date date = dateAt(i);
            c.setTime(date);
            float cx = cellWidth * (i % 7 + 0.5f);
            // The extra 1.5 rows skips the week-name row and reaches the middle of the cell.
            float cy = cellHeight * (i / 7 + 1.5f);
            int textColor;
            // Order decides the colour: selection beats days outside the month, which beat today.
            if (isSelected(date)) {
                paint.setColor(selectColor);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.42f, paint);
                textColor = Color.WHITE;
            } else if (c.get(Calendar.MONTH) != monthIndex) {
                textColor = 0xffcccccc;
            } else if (date.equals(today)) {
                textColor = selectColor;
            } else {
                textColor = 0xff333333;
            }
            paint.setColor(textColor);
            canvas.drawText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), cx, cy - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() / cellWidth);
            // Subtracting 1 drops the week-name row, so taps on it give row −1 and are ignored.
            int row = (int) (event.getY() / cellHeight) - 1;
            if (row >= 0 && row < 6 && column >= 0 && column < 7) {
                onDayClick(dateAt(row * 7 + column));
            }
        }
        // Returning true claims the gesture from ACTION_DOWN onward, which is needed for ACTION_UP
        // to arrive here.
        return true;
    }

    private void onDayClick(Date date) {
        downDate = date;
        if (isSelectMore) {
            // The first tap of a range selects one day. The second tap extends it and swaps the
            // ends if needed: tapping the 10th and then the 5th gives a start of the 5th and an
            // end of the 10th.
            if (!rangeStarted) {
                selectedStartDate = date;
                selectedEndDate = date;
            } else if (date.before(selectedStartDate)) {
                selectedEndDate = selectedStartDate;
                selectedStartDate = date;
            } else {
                selectedEndDate = date;
            }
            rangeStarted = !rangeStarted;
        } else {
            selectedStartDate = date;
            selectedEndDate = date;
        }
        invalidate();
        if (onItemClickListener != null) {
            // The listener receives the view's own Date fields.
            onItemClickListener.OnItemClick(selectedStartDate, selectedEndDate, downDate);
        }
    }
}
