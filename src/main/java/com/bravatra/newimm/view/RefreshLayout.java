package com.bravatra.newimm.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * SwipeRefreshLayout with pull-up "load more" for the ListView it holds. The pull down refresh is
 * the inherited one; pulling up at the end of the list calls {@link OnLoadListener#onLoad()} and
 * shows a footer row under the last item until {@link #setLoading(boolean)} is called with false.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    /**
     * 上拉加载更多的回调
     */
    public interface OnLoadListener {
        void onLoad();
    }

    private ListView mListView;
    private OnLoadListener mOnLoadListener;
    private final int mTouchSlop;

    // footer: an outer row that stays in the list and the content that is shown or hidden
    private LinearLayout mFooter;
    private LinearLayout mFooterContent;
    private ProgressBar mFooterProgress;
    private TextView mFooterText;

    private boolean isLoading;
    // true once a page came back empty or short: no more load until moreIsNull(false, ...)
    private boolean isMoreNull;
    /**
     * False keeps the footer content hidden whatever the load state; showFooterContent checks it.
     */
    private boolean isFootVisible = true;

    private float mDownY;
    private float mLastY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initFooter(context);
    }

    private void initFooter(Context context) {
        int padding = dp2px(10);
        mFooter = new LinearLayout(context);
        mFooter.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterContent = new LinearLayout(context);
        mFooterContent.setOrientation(LinearLayout.HORIZONTAL);
        mFooterContent.setGravity(Gravity.CENTER);
        mFooterContent.setPadding(padding, padding, padding, padding);
        mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFooterContent.addView(mFooterProgress, new LinearLayout.LayoutParams(dp2px(20), dp2px(20)));
        mFooterText = new TextView(context);
        mFooterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mFooterText.setTextColor(0xff999999);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding;
        mFooterContent.addView(mFooterText, textParams);
        mFooter.addView(mFooterContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The content starts hidden, but the outer row stays in the list, so the footer never has
        // to be added or removed.
        mFooterContent.setVisibility(View.GONE);
    }

    private int dp2px(int dp) {
        // The 0.5 rounds instead of truncating: 10dp at density 2.75 gives 28, not 27.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findListView();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The list may appear after inflation, so the search repeats on every layout and before
        // each use until a list is found.
        findListView();
    }

    /**
     * Finds the ListView below this layout (normally its only child) and puts the footer under it.
     */
    private void findListView() {
        // The footer is added only once. The first list found is kept even if it later leaves the
        // hierarchy.
        if (mListView == null) {
            mListView = searchListView(this);
            if (mListView != null) {
                // A footer that is not selectable cannot be clicked or focused as a list row.
                mListView.addFooterView(mFooter, null, false);
            }
        }
    }

    /**
     * Depth-first: the first ListView in child order wins.
     */
    private static ListView searchListView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup) {
                ListView found = searchListView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw Y is not shifted by the list's own scrolling, so the drag distance stays
                // true.
                mDownY = event.getRawY();
                mLastY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                mLastY = event.getRawY();
                // Checked only when the finger lifts, so loading starts at release, not during the
                // drag.
                if (canLoad()) {
                    loadData();
                }
                break;
        }
        // Events always go on to the normal pull-down refresh and list scrolling.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 到了列表底部、手指是上拉、没有在加载/刷新并且还有更多数据时才加载
     */
    private boolean canLoad() {
        findListView();
        return mOnLoadListener != null && !isLoading && !isMoreNull && !isRefreshing()
                && mDownY - mLastY >= mTouchSlop && isBottom();
    }

    private boolean isBottom() {
        return mListView != null && mListView.getAdapter() != null
                && mListView.getLastVisiblePosition() == mListView.getAdapter().getCount() - 1;
    }

    private void loadData() {
        // The flag is set before the callback so a second lift cannot start another load while one
        // is pending.
        setLoading(true);
        mOnLoadListener.onLoad();
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        mOnLoadListener = loadListener;
    }

    /**
     * true shows the loading footer; false (a page has arrived) hides it again.
     */
    public void setLoading(boolean loading) {
        findListView();
        isLoading = loading;
        if (loading) {
            mFooterProgress.setVisibility(View.VISIBLE);
            mFooterText.setText("正在加载...");
            showFooterContent(true);
        } else {
            mDownY = 0;
            mLastY = 0;
            // Once the end is reached, the "no more" footer stays shown.
            if (!isMoreNull) {
                showFooterContent(false);
            }
        }
    }

    /**
     * Marks whether the list has reached its end.
     *
     * @param isNull   true: no more pages, the footer says so and pulling up loads nothing;
     *                 false: pages may follow again (a refresh or a new search)
     * @param hideFoot 1 hides the footer row (list started over), 0 leaves it shown
     */
    public void moreIsNull(boolean isNull, int hideFoot) {
        findListView();
        isMoreNull = isNull;
        if (isNull) {
            // Reaching the end also ends any pending load.
            isLoading = false;
            mFooterProgress.setVisibility(View.GONE);
            mFooterText.setText("没有更多数据了");
        }
        // A hideFoot of 1 hides the content even when isNull is true, but isMoreNull stays set, so
        // pulling up still loads nothing. Values other than 1 change visibility only when isNull
        // is true.
        if (hideFoot == 1) {
            isLoading = false;
            showFooterContent(false);
        } else if (isNull) {
            showFooterContent(true);
        }
    }

    /**
     * Shows or hides the footer row altogether (e.g. while no list is on screen).
     */
    public void setFootVisible(boolean visible) {
        findListView();
        isFootVisible = visible;
        mFooter.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            // The content is hidden with the row, so on showing again it returns only if a load or
            // the end state is pending.
            mFooterContent.setVisibility(View.GONE);
        } else if (isLoading || isMoreNull) {
            mFooterContent.setVisibility(View.VISIBLE);
        }
    }

    private void showFooterContent(boolean show) {
        // Content shows only when it is asked for and the footer is allowed.
        mFooterContent.setVisibility(show && isFootVisible ? View.VISIBLE : View.GONE);
    }
}
