/*
 * Draws a horizontal row of dots with a single drawable, reusing it for each dot by switching its
 * state and bounds before every draw. Setters that change the size call requestLayout and
 * invalidate; setSelection only redraws, because the measured size does not depend on it.
 * Measuring and drawing share dotWidth and dotHeight, so the space reserved always matches what is
 * drawn.
 */
package com.bravatra.newimm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A row of page dots. Each dot is the indicator drawable; the dot of the selected page is drawn
 * in the drawable's selected state.
 */
public class IndicatorView extends View {

    private static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    /**
     * An empty state set is the drawable's default look; it is needed to undo the selected state
     * left on the drawable by an earlier dot.
     */
    private static final int[] STATE_NORMAL = {};

    private Drawable mIndicator;
    private int mCount;
    private int mInterval;
    private int mSelection;

    public IndicatorView(Context context) {
        super(context);
    }

    public void setIndicatorDrawable(Drawable indicator) {
        mIndicator = indicator;
        requestLayout();
        invalidate();
    }

    public void setCount(int count) {
        mCount = count;
        requestLayout();
        invalidate();
    }

    /**
     * Space between two dots, in dp.
     */
    public void setInterval(int interval) {
        // Converted to pixels once and truncated: 5 dp at density 2 gives 10 px.
        mInterval = (int) (interval * getResources().getDisplayMetrics().density);
        requestLayout();
        invalidate();
    }

    public void setSelection(int selection) {
        mSelection = selection;
        invalidate();
    }

    private int dotWidth() {
        int w = mIndicator == null ? 0 : mIndicator.getIntrinsicWidth();
        // Falls back to 8 dp when there is no drawable or it has no intrinsic size (for example, a
        // plain colour), so dots still get room.
        return w > 0 ? w : (int) (8 * getResources().getDisplayMetrics().density);
    }

    private int dotHeight() {
        int h = mIndicator == null ? 0 : mIndicator.getIntrinsicHeight();
        return h > 0 ? h : (int) (8 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For 3 dots of 16 px with a 10 px interval: 3*16 + 2*10 = 68 px plus padding; the max(0,
        // ...) keeps a count of zero from subtracting one interval.
        int width = mCount * dotWidth() + Math.max(0, mCount - 1) * mInterval + getPaddingLeft() + getPaddingRight();
        int height = dotHeight() + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most parent spec override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndicator == null) {
            // Without a drawable nothing is drawn, although onMeasure still reserves room using
            // the 8 dp fallback.
            return;
        }
        int w = dotWidth();
        int h = dotHeight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < mCount; i++) {
            // The state is set on every pass because the one drawable keeps whatever state it had
            // when the previous dot was drawn; a selection outside 0..count-1 leaves every dot
            // normal.
            mIndicator.setState(i == mSelection ? STATE_SELECTED : STATE_NORMAL);
            mIndicator.setBounds(left, top, left + w, top + h);
            mIndicator.draw(canvas);
            // Each dot starts one dot width plus the interval after the previous one, matching the
            // width sum in onMeasure.
            left += w + mInterval;
        }
    }
}
