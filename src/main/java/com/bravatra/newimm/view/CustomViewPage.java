package com.bravatra.newimm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of the main tabs: pages change only through the bottom RadioGroup, never by swiping.
 */
public class CustomViewPage extends LazyViewPager {

    public CustomViewPage(Context context) {
        super(context);
    }

    public CustomViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pages are switched without animation, so smoothScroll makes no difference.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so child views still get their touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming touches means swipes never move the pages.
        return false;
    }
}
