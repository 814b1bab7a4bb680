package com.bravatra.newimm.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A frame that lets registered child views keep the gestures they need: when a touch starts on
 * such a view and moves in one of its directions, the frame and its parents (scroll views,
 * refresh layouts) are told not to intercept it, so e.g. a pager inside a vertical scroll keeps
 * its horizontal drags.
 */
public class InterceptorFrame extends FrameLayout {

    // directions, combined with |: 12 = LEFT | RIGHT
    public static final int ORIENTATION_UP = 1;
    public static final int ORIENTATION_DOWN = 2;
    public static final int ORIENTATION_LEFT = 4;
    public static final int ORIENTATION_RIGHT = 8;

    /**
     * Insertion order matters: when registered views overlap, findTarget picks the one registered
     * first. Registering a view again replaces its directions.
     */
    private final Map<View, Integer> mInterceptorViews = new LinkedHashMap<>();
    private final int mTouchSlop;
    private View mTarget;
    private float mDownX;
    private float mDownY;

    public InterceptorFrame(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addInterceptorView(View view, int orientation) {
        mInterceptorViews.put(view, orientation);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are hit-tested against the global rects of registered views at
                // any depth, and they do not shift when this frame moves.
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mTarget = findTarget((int) mDownX, (int) mDownY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTarget != null) {
                    float dx = ev.getRawX() - mDownX;
                    float dy = ev.getRawY() - mDownY;
                    int direction;
                    // The dominant axis decides the direction; a tie counts as vertical.
                    if (Math.abs(dx) > Math.abs(dy)) {
                        direction = dx < 0 ? ORIENTATION_LEFT : ORIENTATION_RIGHT;
                    } else {
                        direction = dy < 0 ? ORIENTATION_UP : ORIENTATION_DOWN;
                    }
                    // A view registered with 12 (LEFT | RIGHT) that gets dx = -30, dy = 10 past
                    // the slop is released as LEFT. A wrong direction does not clear the target,
                    // so a drag that turns later can still qualify.
                    if (Math.max(Math.abs(dx), Math.abs(dy)) > mTouchSlop
                            && (mInterceptorViews.get(mTarget) & direction) != 0) {
                        // The framework resets the disallow flag at the next ACTION_DOWN, so it
                        // holds for this gesture only.
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        requestDisallowInterceptTouchEvent(true);
                        // Clearing the target makes this a one-time decision per gesture.
                        mTarget = null;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTarget = null;
                break;
        }
        // Every event is passed on: the frame only sets flags and never consumes touches.
        return super.dispatchTouchEvent(ev);
    }

    private View findTarget(int rawX, int rawY) {
        Rect rect = new Rect();
        for (View view : mInterceptorViews.keySet()) {
            // isShown rules out views hidden directly or through an ancestor; getGlobalVisibleRect
            // is false when the view is fully clipped.
            if (view.isShown() && view.getGlobalVisibleRect(rect) && rect.contains(rawX, rawY)) {
                return view;
            }
        }
        return null;
    }
}
