/*
 * Stand-in for the WheelPicker (com.aigestudio.wheelpicker, old 1.0 API) base class, written for
 * this project: not the library's code. A vertical list of strings that is dragged or flung and
 * always comes to rest with one item in the middle; that item is reported to the listener.
 * Subclasses draw the items.
 */
package com.aigestudio.wheelpicker.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelPicker extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    public interface OnWheelChangeListener {
        void onWheelScrolling(float deltaX, float deltaY);

        void onWheelSelected(int index, String data);

        void onWheelScrollStateChanged(int state);
    }

    protected List<String> mData = new ArrayList<String>();
    protected int mItemSpace;
    protected int mTextSize;
    protected int mTextColor = Color.rgb(136, 136, 136);
    protected int mCurrentTextColor = Color.rgb(51, 51, 51);
    /** Scroll position in pixels: item i is in the middle when it equals i * item height. */
    protected float mOffset;
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnWheelChangeListener mListener;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private float mLastY;
    private int mState = SCROLL_STATE_IDLE;

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of its own attributes from attrs. It only passes them to View and
     * hard-codes 16 sp text and 12 dp item space. The library's picker also takes its wheel
     * settings, such as text size, item space and colours, from layout attributes.
     */
    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mItemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        mData = data;
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    /** Space between two items, in pixels. */
    public void setItemSpace(int space) {
        mItemSpace = space;
        requestLayout();
        invalidate();
    }

    /** In pixels. */
    public void setTextSize(int size) {
        mTextSize = size;
        requestLayout();
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mListener = listener;
    }

    protected int itemHeight() {
        return mTextSize + mItemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(mTextSize);
        float widest = 0;
        for (String item : mData) {
            widest = Math.max(widest, mPaint.measureText(item));
        }
        int width = (int) widest + mItemSpace * 2 + getPaddingLeft() + getPaddingRight();
        // The stub always sizes the view to show five items. The library's picker lets the number
        // of visible items be set.
        int height = itemHeight() * 5 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setTextSize(mTextSize);
        drawItems(canvas);
    }

    /** Draws the items; item i is mOffset - i * itemHeight() above the middle. */
    protected abstract void drawItems(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mScroller.abortAnimation();
                mLastY = event.getY();
                setState(SCROLL_STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastY;
                mLastY = event.getY();
                mOffset = Math.max(0, Math.min(maxOffset(), mOffset - dy));
                if (mListener != null) {
                    mListener.onWheelScrolling(0, dy);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > 300) {
                    setState(SCROLL_STATE_SCROLLING);
                    mScroller.fling(0, (int) mOffset, 0, -velocity, 0, 0, 0, maxOffset());
                    invalidate();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            invalidate();
            if (mScroller.isFinished()) {
                settle();
            }
        }
    }

    private int maxOffset() {
        return Math.max(0, mData.size() - 1) * itemHeight();
    }

    /** Moves to the nearest item; once it is in the middle, reports it. */
    private void settle() {
        int index = Math.max(0, Math.min(mData.size() - 1, Math.round(mOffset / itemHeight())));
        int target = index * itemHeight();
        if (Math.abs(target - mOffset) >= 1) {
            setState(SCROLL_STATE_SCROLLING);
            mScroller.startScroll(0, (int) mOffset, 0, target - (int) mOffset, 200);
            invalidate();
            return;
        }
        mOffset = target;
        invalidate();
        setState(SCROLL_STATE_IDLE);
        if (mListener != null) {
            mListener.onWheelSelected(index, mData.get(index));
        }
    }

    private void setState(int state) {
        if (mState != state) {
            mState = state;
            if (mListener != null) {
                mListener.onWheelScrollStateChanged(state);
            }
        }
    }
}
