/*
 * Stand-in for the MPAndroidChart v2 LineChart, written for this project: not the library's code.
 * Keeps the data and settings handed to it and draws them plainly: grid background, y labels on
 * the enabled axes, x labels (thinned out so they don't overlap), and per data set the filled area,
 * the line, a dot and the formatted value at each entry. Dragging and zooming are not supported.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.List;

public class LineChart extends Chart<LineData> {

    private static final int AXIS_COLOR = Color.GRAY;
    private static final int GRID_COLOR = Color.rgb(220, 220, 220);

    private XAxis mXAxis = new XAxis();
    private YAxis mAxisLeft = new YAxis();
    private YAxis mAxisRight = new YAxis();
    private boolean mDrawBorders = false;
    private boolean mDrawGridBackground = true;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private final DecimalFormat mAxisFormat = new DecimalFormat("###,###,##0.##");

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    @Override
    protected boolean hasData() {
        if (mData == null) {
            return false;
        }
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getYVals().size() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (ILineDataSet set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        List<String> xVals = mData.getXVals();
        List<ILineDataSet> sets = mData.getDataSets();

        // y range over every set, widened to a round step; the left axis decides about zero
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : sets) {
            for (Entry e : set.getYVals()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        if (mAxisLeft.isStartAtZeroEnabled()) {
            min = Math.min(min, 0f);
            max = Math.max(max, 0f);
        }
        if (max <= min) {
            max = min + 1;
        }
        float step = niceStep((max - min) * 1.1f / 5f);
        min = (float) Math.floor(min / step) * step;
        max = (float) Math.ceil(max * 1.05f / step) * step;
        if (max <= min) {
            max = min + step;
        }
        int yLabelCount = Math.round((max - min) / step) + 1;

        mTextPaint.setTextSize(dp(10));
        float labelWidth = 0;
        for (int i = 0; i < yLabelCount; i++) {
            labelWidth = Math.max(labelWidth, mTextPaint.measureText(mAxisFormat.format(min + i * step)));
        }
        float textHeight = mTextPaint.getFontSpacing();
        content.left += mAxisLeft.isEnabled() ? labelWidth + dp(8) : dp(10);
        content.right -= mAxisRight.isEnabled() ? labelWidth + dp(8) : dp(10);
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        content.top += mXAxis.isEnabled() && !xBottom ? textHeight + dp(6) : dp(10);
        content.bottom -= mXAxis.isEnabled() && xBottom ? textHeight + dp(6) : dp(6);
        mViewPortHandler.setContentRect(content);

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(content, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.7f));
        if (mDrawBorders) {
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(content, mPaint);
        }

        // y axes
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mTextPaint.setColor(Color.BLACK);
        for (int i = 0; i < yLabelCount; i++) {
            float y = content.bottom - i * content.height() / (yLabelCount - 1);
            String label = mAxisFormat.format(min + i * step);
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            if (mAxisLeft.isEnabled()) {
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mPaint.setColor(GRID_COLOR);
                    canvas.drawLine(content.left, y, content.right, y, mPaint);
                }
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, content.left - dp(4), baseline, mTextPaint);
            }
            // The right axis draws only its labels here, never grid lines, whatever its grid
            // setting says; in MPAndroidChart each enabled axis draws its own grid lines when they
            // are switched on.
            if (mAxisRight.isEnabled()) {
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, content.right + dp(4), baseline, mTextPaint);
            }
        }
        mPaint.setColor(AXIS_COLOR);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, mPaint);
        }

        // x axis: a label every labelStep entries, so that labels keep their space between them
        int xCount = Math.max(xVals.size(), 1);
        if (mXAxis.isEnabled()) {
            float widest = 0;
            for (String x : xVals) {
                widest = Math.max(widest, mTextPaint.measureText(x));
            }
            widest += mXAxis.getSpaceBetweenLabels() * mTextPaint.measureText("h");
            float spacing = xCount > 1 ? content.width() / (xCount - 1) : content.width();
            int labelStep = Math.max(1, (int) Math.ceil(widest / spacing));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float baseline = xBottom ? content.bottom + dp(4) - fm.ascent : content.top - dp(4) - fm.descent;
            for (int i = 0; i < xVals.size(); i += labelStep) {
                float x = xPos(i, xCount, content);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(GRID_COLOR);
                    canvas.drawLine(x, content.top, x, content.bottom, mPaint);
                }
                canvas.drawText(xVals.get(i), x, baseline, mTextPaint);
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(AXIS_COLOR);
                float y = xBottom ? content.bottom : content.top;
                canvas.drawLine(content.left, y, content.right, y, mPaint);
            }
        }

        // the lines
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            List<Entry> entries = set.getYVals();
            if (entries.isEmpty()) {
                continue;
            }
            Path line = new Path();
            float prevX = 0;
            float prevY = 0;
            for (int i = 0; i < entries.size(); i++) {
                float x = xPos(entries.get(i).getXIndex(), xCount, content);
                float y = yPos(entries.get(i).getVal(), min, max, content);
                if (i == 0) {
                    line.moveTo(x, y);
                } else if (set.isDrawCubicEnabled()) {
                    float dx = (x - prevX) * set.getCubicIntensity() * 2f;
                    line.cubicTo(prevX + dx, prevY, x - dx, y, x, y);
                } else {
                    line.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                // The area is always closed along the bottom edge of the chart in this stub; in
                // MPAndroidChart the set's fill formatter gives the level the area is filled down
                // to.
                fill.lineTo(prevX, content.bottom);
                fill.lineTo(xPos(entries.get(0).getXIndex(), xCount, content), content.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getCircleColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setColor(set.getValueTextColor());
            for (Entry e : entries) {
                float x = xPos(e.getXIndex(), xCount, content);
                float y = yPos(e.getVal(), min, max, content);
                // Dots and value texts depend only on their sizes being above zero here;
                // MPAndroidChart also checks the set's own switches for drawing circles and
                // values.
                if (set.getCircleSize() > 0) {
                    canvas.drawCircle(x, y, dp(set.getCircleSize()), mPaint);
                }
                if (set.getValueTextSize() > 0) {
                    String text = set.getValueFormatter().getFormattedValue(e.getVal(), e, s, mViewPortHandler);
                    canvas.drawText(text, x, y - dp(set.getCircleSize()) - dp(3), mTextPaint);
                }
            }
        }
    }

    private float xPos(int xIndex, int xCount, RectF content) {
        if (xCount == 1) {
            return content.centerX();
        }
        return content.left + xIndex * content.width() / (xCount - 1);
    }

    private float yPos(float value, float min, float max, RectF content) {
        return content.bottom - (value - min) / (max - min) * content.height();
    }

    /** The nearest of 1, 2, 5 times a power of ten at or above raw. */
    private float niceStep(float raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normal = raw / magnitude;
        double step = normal <= 1 ? 1 : normal <= 2 ? 2 : normal <= 5 ? 5 : 10;
        return (float) (step * magnitude);
    }
}
