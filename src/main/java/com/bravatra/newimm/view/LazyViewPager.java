/*
 * Keeps built pages in mItems as position and adapter-object pairs. populate is the only place
 * that asks the adapter to create or destroy pages, and it runs on every measure pass, so layout
 * builds the current page and drops those farther than mOffscreenPageLimit. onLayout then places
 * each page child whole widths away from the current one, so only the current page falls inside
 * the pager. Touch code only recognises a horizontal drag and decides on release whether to change
 * page; pages do not follow the finger. Setters called before the first layout only store values,
 * and the next measure builds the pages.
 */
package com.bravatra.newimm.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A pager that builds a page only when it is shown: unlike ViewPager it does not preload the
 * neighbours of the current page. Pages come from a PagerAdapter (FragmentPagerAdapter and
 * FragmentStatePagerAdapter included, so the view needs an id); already built pages stay until
 * they are more than the offscreen page limit away from the current one. Only the current page
 * is visible; a horizontal drag of a quarter of the width moves to the next/previous page.
 */
public class LazyViewPager extends ViewGroup {

    // the states passed to OnPageChangeListener.onPageScrollStateChanged (same values as ViewPager)
    private static final int SCROLL_STATE_IDLE = 0;
    /**
     * Reported once a horizontal move passes the touch slop, and held for the rest of the drag.
     */
    private static final int SCROLL_STATE_DRAGGING = 1;
    /**
     * Reported just before a release switches page, and followed at once by IDLE, because there is
     * no animation.
     */
    private static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * Links a page position to the object the adapter returned for it; layout maps child views
     * back to this entry through isViewFromObject.
     */
    private static class ItemInfo {
        final int position;
        final Object object;

        ItemInfo(int position, Object object) {
            this.position = position;
            this.object = object;
        }
    }

    /**
     * Kept in creation order, not sorted by position; every lookup walks the whole list.
     */
    private final List<ItemInfo> mItems = new ArrayList<>();
    private PagerAdapter mAdapter;
    private int mCurItem;
    /**
     * Never below 1; setOffscreenPageLimit raises smaller values to 1.
     */
    private int mOffscreenPageLimit = 1;
    private OnPageChangeListener mOnPageChangeListener;
    // pages are built on the first layout, so the adapter may still be set up until then
    private boolean mFirstLayout = true;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mIsBeingDragged;
    private int mScrollState = SCROLL_STATE_IDLE;

    public LazyViewPager(Context context) {
        this(context, null);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        // The old adapter's pages are destroyed between startUpdate and finishUpdate, so fragment
        // adapters can commit their removals together.
        if (mAdapter != null) {
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            // The current page resets to 0; mFirstLayout is left as it is, so the new adapter's
            // first page is built by the measure that requestLayout triggers.
            mCurItem = 0;
        }
        mAdapter = adapter;
        requestLayout();
    }

    public void setCurrentItem(int item) {
        if (mAdapter != null) {
            int count = mAdapter.getCount();
            // Clamped to the last page: with 5 pages, item 7 becomes 4; with 0 pages it becomes
            // -1, and the check below turns that into 0.
            if (item >= count) {
                item = count - 1;
            }
        }
        if (item < 0) {
            item = 0;
        }
        // Compared after clamping, so asking again for the current page, or for a page past the
        // end while on the last page, fires no callbacks.
        boolean changed = item != mCurItem;
        mCurItem = item;
        // Before the first layout only the index is stored; onMeasure builds the page later.
        if (mAdapter != null && !mFirstLayout) {
            populate();
        }
        requestLayout();
        if (changed && mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(item);
            // The offset is always 0, because the switch is immediate rather than animated.
            mOnPageChangeListener.onPageScrolled(item, 0, 0);
        }
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    /**
     * Moves one page left ({@link View#FOCUS_LEFT}) or right ({@link View#FOCUS_RIGHT}).
     */
    public boolean arrowScroll(int direction) {
        if (direction == View.FOCUS_LEFT) {
            if (mCurItem > 0) {
                setCurrentItem(mCurItem - 1);
                return true;
            }
        } else if (direction == View.FOCUS_RIGHT) {
            // With no adapter, moving right is never possible; moving left only needs mCurItem >
            // 0.
            if (mAdapter != null && mCurItem < mAdapter.getCount() - 1) {
                setCurrentItem(mCurItem + 1);
                return true;
            }
        }
        return false;
    }

    /**
     * How far (in pages) an already built page may be from the current one before it is
     * destroyed. Neighbours are never built in advance.
     */
    public void setOffscreenPageLimit(int limit) {
        // Values of 0 or below become 1.
        if (limit < 1) {
            limit = 1;
        }
        mOffscreenPageLimit = limit;
        if (mAdapter != null && !mFirstLayout) {
            populate();
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * Destroys the pages too far from the current one and builds the current page if needed.
     */
    private void populate() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        if (count == 0) {
            return;
        }
        // Pulls the current page back when the adapter has shrunk since the last pass.
        if (mCurItem >= count) {
            mCurItem = count - 1;
        }
        mAdapter.startUpdate(this);
        ItemInfo cur = null;
        Iterator<ItemInfo> it = mItems.iterator();
        while (it.hasNext()) {
            ItemInfo ii = it.next();
            // With a limit of 1 and a current page of 3, page 1 is destroyed and pages 2 and 4
            // stay; pages at or past a reduced count are destroyed as well.
            if (ii.position == mCurItem) {
                cur = ii;
            } else if (ii.position >= count || Math.abs(ii.position - mCurItem) > mOffscreenPageLimit) {
                mAdapter.destroyItem(this, ii.position, ii.object);
                it.remove();
            }
        }
        if (cur == null) {
            // Only the current page is ever instantiated here, so neighbours are built only when
            // they become current.
            cur = new ItemInfo(mCurItem, mAdapter.instantiateItem(this, mCurItem));
            mItems.add(cur);
        }
        // Tells the adapter which object is now the current page, on every pass, even when that
        // page was already built.
        mAdapter.setPrimaryItem(this, mCurItem, cur.object);
        mAdapter.finishUpdate(this);
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            // Returns null for children that match no kept page; layout then treats such a child
            // as current and measures it into the wrap height.
            if (mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After re-attachment, setters again wait for the next layout instead of populating at
        // once.
        mFirstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        // Runs before the children are measured, so a newly built current page is already a child
        // when the height is worked out.
        populate();
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // wrap_content: as high as the current page
            int childHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                ItemInfo ii = infoForChild(child);
                // Kept pages that are not current are skipped, so a wrap_content pager is as tall
                // as the current page only.
                if (ii != null && ii.position != mCurItem) {
                    continue;
                }
                child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, verticalPadding,
                        child.getLayoutParams().height));
                childHeight = Math.max(childHeight, child.getMeasuredHeight());
            }
            height = childHeight + verticalPadding;
            if (heightMode == MeasureSpec.AT_MOST) {
                // With AT_MOST the result is capped: a 600 px page plus 20 px padding under a 500
                // px limit gives 500.
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
        // The second pass gives every child, kept pages included, the same exact size; max(0, ...)
        // keeps padding taller than the pager from making it negative.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height - verticalPadding), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // kept pages lie beside the current one, outside the visible area
            ItemInfo ii = infoForChild(child);
            // With a page width of 1000 and current page 2, page 3 starts at left padding + 1000
            // and page 1 at left padding - 1000, both outside the visible area.
            int offset = ii == null ? 0 : (ii.position - mCurItem) * childWidth;
            int left = getPaddingLeft() + offset;
            child.layout(left, top, left + childWidth, bottom);
        }
        // From here on, setCurrentItem and setOffscreenPageLimit populate immediately.
        mFirstLayout = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    startDragIfHorizontal(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        // Returns true once a horizontal drag is seen, which takes the rest of the gesture from
        // the children and sends it to onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pages the event is not consumed, so the gesture goes back to the views beneath.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    startDragIfHorizontal(ev);
                }
                if (mIsBeingDragged) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    float dx = ev.getX() - mDownX;
                    // A quarter of the width: for an 800 px pager, a 250 px pull to the left moves
                    // to the next page, while a 150 px pull stays.
                    int threshold = getWidth() / 4;
                    // A negative dx means the finger moved left, which brings in the next page;
                    // the first and last pages do not wrap.
                    if (dx < -threshold && mCurItem < mAdapter.getCount() - 1) {
                        setScrollState(SCROLL_STATE_SETTLING);
                        setCurrentItem(mCurItem + 1);
                    } else if (dx > threshold && mCurItem > 0) {
                        setScrollState(SCROLL_STATE_SETTLING);
                        setCurrentItem(mCurItem - 1);
                    }
                }
                mIsBeingDragged = false;
                // Reached on every release, even without a switch; after a switch the listener
                // hears SETTLING, onPageSelected, onPageScrolled and then IDLE.
                setScrollState(SCROLL_STATE_IDLE);
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                setScrollState(SCROLL_STATE_IDLE);
                break;
        }
        // Consuming ACTION_DOWN keeps the later events of the gesture coming to this view.
        return true;
    }

    private void startDragIfHorizontal(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // The horizontal distance must pass both the slop and the vertical distance, so mostly
        // vertical moves stay with the parents.
        if (dx > mTouchSlop && dx > dy) {
            mIsBeingDragged = true;
            ViewParent parent = getParent();
            if (parent != null) {
                // Parents stop intercepting for the rest of this gesture, so an enclosing vertical
                // scroller cannot take the drag.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    private void setScrollState(int state) {
        // Repeated states are dropped, so a drag with many MOVE events reports DRAGGING only once.
        if (mScrollState == state) {
            return;
        }
        mScrollState = state;
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
