/*
 * Stand-in for the MPAndroidChart v2 Chart base class, written for this project: not the library's
 * code. Keeps what LineChart and PieChart share (data, description, "no data" text, legend) and
 * draws it plainly: the "no data" text when there is no data, otherwise the chart, the legend below
 * it and the description in the bottom right corner. Animations are not played: the chart is drawn
 * complete at once.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T> extends View {

    protected T mData;
    protected String mDescription = "";
    protected String mNoDataText = "No chart data available.";
    protected String mNoDataTextDescription;
    protected boolean mTouchEnabled = true;
    protected Legend mLegend = new Legend();
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    /** A second line shown under the "no data" text. */
    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    /**
     * Nothing in this stub reads the flag, and the chart takes no touch input at all; in
     * MPAndroidChart this switch turns the chart's touch handling on or off.
     */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    public void animateX(int durationMillis) {
    }

    public void animateY(int durationMillis) {
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected abstract boolean hasData();

    /** Adds the legend's labels and colours, one per entry. */
    protected abstract void collectLegend(List<String> labels, List<Integer> colors);

    protected abstract void drawChart(Canvas canvas, RectF content);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        if (!hasData()) {
            mTextPaint.setTextSize(dp(12));
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            float y = getHeight() / 2f;
            if (mNoDataText != null && mNoDataText.length() > 0) {
                canvas.drawText(mNoDataText, getWidth() / 2f, y, mTextPaint);
            }
            if (mNoDataTextDescription != null && mNoDataTextDescription.length() > 0) {
                canvas.drawText(mNoDataTextDescription, getWidth() / 2f, y + mTextPaint.getFontSpacing(), mTextPaint);
            }
            return;
        }
        RectF content = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (mLegend.isEnabled()) {
            List<String> labels = new ArrayList<String>();
            List<Integer> colors = new ArrayList<Integer>();
            collectLegend(labels, colors);
            float height = drawLegend(null, labels, colors, content);
            content.bottom -= height;
            drawLegend(canvas, labels, colors, content);
        }
        if (mDescription != null && mDescription.length() > 0) {
            mTextPaint.setTextSize(dp(9));
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, content.right - dp(5), content.bottom - dp(5), mTextPaint);
        }
        mViewPortHandler.setContentRect(content);
        drawChart(canvas, content);
    }

    /**
     * Lays the legend out in rows under area.bottom and returns its height; draws it when canvas
     * is not null.
     */
    private float drawLegend(Canvas canvas, List<String> labels, List<Integer> colors, RectF area) {
        float formSize = dp(mLegend.getFormSize());
        float xSpace = dp(mLegend.getXEntrySpace());
        float formToText = formSize > 0 ? dp(4) : 0;
        mTextPaint.setTextSize(dp(10));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float lineHeight = Math.max(formSize, mTextPaint.getFontSpacing());
        float lineSpace = dp(mLegend.getYEntrySpace());
        float maxWidth = area.width() - dp(10);

        List<Integer> rowStarts = new ArrayList<Integer>();
        List<Float> rowWidths = new ArrayList<Float>();
        float rowWidth = 0;
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i) == null ? "" : labels.get(i);
            float width = formSize + formToText + mTextPaint.measureText(label);
            if (rowStarts.isEmpty() || (mLegend.isWordWrapEnabled() && rowWidth + xSpace + width > maxWidth)) {
                if (!rowStarts.isEmpty()) {
                    rowWidths.add(rowWidth);
                }
                rowStarts.add(i);
                rowWidth = width;
            } else {
                rowWidth += xSpace + width;
            }
        }
        if (rowStarts.isEmpty()) {
            return 0;
        }
        rowWidths.add(rowWidth);
        float height = rowStarts.size() * lineHeight + (rowStarts.size() - 1) * lineSpace + dp(6);
        if (canvas == null) {
            return height;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int row = 0; row < rowStarts.size(); row++) {
            int end = row + 1 < rowStarts.size() ? rowStarts.get(row + 1) : labels.size();
            float x;
            if (mLegend.getPosition() == Legend.LegendPosition.BELOW_CHART_CENTER) {
                x = area.centerX() - rowWidths.get(row) / 2f;
            } else if (mLegend.getPosition() == Legend.LegendPosition.BELOW_CHART_RIGHT) {
                x = area.right - dp(5) - rowWidths.get(row);
            } else {
                x = area.left + dp(5);
            }
            float centerY = area.bottom + dp(3) + row * (lineHeight + lineSpace) + lineHeight / 2f;
            for (int i = rowStarts.get(row); i < end; i++) {
                String label = labels.get(i) == null ? "" : labels.get(i);
                if (formSize > 0) {
                    mPaint.setColor(colors.get(i));
                    mPaint.setStyle(Paint.Style.FILL);
                    if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                        canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, mPaint);
                    } else if (mLegend.getForm() == Legend.LegendForm.LINE) {
                        canvas.drawRect(x, centerY - dp(1), x + formSize, centerY + dp(1), mPaint);
                    } else {
                        canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, mPaint);
                    }
                }
                x += formSize + formToText;
                canvas.drawText(label, x, centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
                x += mTextPaint.measureText(label) + xSpace;
            }
        }
        return height;
    }
}
