/*
 * Shows the signed-in user's customer comments as a paged list with pull-to-refresh and load-more,
 * and opens ClientDetailAct for a tapped comment. Pages hold 20 items and initIndex holds the last
 * page requested. Every fetch goes through reqData, which appends to the shared mComments list for
 * pages above 1 and replaces it for page 1, all behind one CommentAdp. A touch listener allows
 * pull-to-refresh only while the list sits at its top.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.CommentAdp;
import com.bravatra.newimm.bean.CommentInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CusCommentAct extends BaseActivity implements View.OnClickListener {

    private ListView mLvCusComment;
    private TextView title;
    private View ll_left;
    private List<CommentInfo.ApiParamObjBean> mComments = new ArrayList<>();
    private CommentInfo commentInfo;
    private CommentAdp commentAdp;
    private String userID;
    private RefreshLayout rf_refresh;
    /**
     * The last page number requested, starting at 1. Load-more raises it before the request, and a
     * failed load-more lowers it back.
     */
    private int initIndex = 1;
    private FrameLayout fl_no_result;
    /**
     * The item count of the last non-empty response; refresh uses it to judge whether more pages
     * may remain.
     */
    private int size;
    private boolean isFirst = true;

    @Override
    protected void initView() {
        setContentView(R.layout.act_cus_comment);
        rf_refresh = (RefreshLayout) findViewById(R.id.rf_refresh);
        setSwipeView();
        title = (TextView) findViewById(R.id.title);
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);
        title.setText("客户批注");
        ll_left = findViewById(R.id.ll_left);
        mLvCusComment = (ListView) findViewById(R.id.act_cus_comment);
    }

    private void setSwipeView() {
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh runs after a 1.5 second delay. It resets paging to page 1, and it marks
                // that more data may exist if the last non-empty page held a full 20 items, or
                // marks the end otherwise.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        initIndex = 1;
                        if (size >= 20) {
                            rf_refresh.moreIsNull(false, 1);
                        } else {
                            rf_refresh.moreIsNull(true, 0);
                        }
                        reqData(initIndex, 20);

                    }
                }, 1500);
            }
        });
        rf_refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                loadNextPage();
            }
        });
    }

    /**
     * The page counter advances before the request, for example from page 2 to page 3 with size
     * 20; onErrorResponse rolls it back if that request fails.
     */
    private void loadNextPage() {
        initIndex++;
        reqData(initIndex, 20);
    }

    @Override
    protected void initData() {
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first start shows the spinner and loads page 1 once the view has been posted. Later
        // starts ask for page 1 with a page size of initIndex * 20, so after three pages a single
        // request for 60 items replaces the whole list.
        if (isFirst) {
            isFirst = isFirst ? false : true;
            rf_refresh.post(new Runnable() {
                @Override
                public void run() {
                    rf_refresh.setRefreshing(true);
                    reqData(1, 20);
                }
            });

        } else {
            reqData(1, initIndex * 20 * 1);
        }


    }

    private void reqData(final int page, int pagesize) {
        String url = "http://api.example/api/CommonApi" + "?API=tracingCustomerCommentGetbyManID_robin" + "&UserID=" + userID + "&PageSize=" + pagesize + "&Page=" + page;
        volleyReqSure(url, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                commentInfo = JSON.parseObject(response, CommentInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a later page, an empty result marks the end of the data; on page 1 it
                        // shows the no-result view. In both cases the spinner stops and the list
                        // is left unchanged.
                        if (commentInfo.getApiParamObj().size() == 0) {
                            if (page > 1) {
                                rf_refresh.moreIsNull(true, 0);

                            } else {
                                fl_no_result.setVisibility(View.VISIBLE);

                            }
                            rf_refresh.setRefreshing(false);
                            return;
                        } else {
                            fl_no_result.setVisibility(View.GONE);
                        }
                        size = commentInfo.getApiParamObj().size();
                        // The first non-empty response creates the adapter over mComments. After
                        // that, the same list is appended to for later pages, or cleared and
                        // refilled for page 1, and then the adapter is notified.
                        if (commentAdp == null) {
                            mComments.addAll(commentInfo.getApiParamObj());
                            commentAdp = new CommentAdp(mComments);
                            mLvCusComment.setAdapter(commentAdp);
                        } else {

                            if (page > 1) {
                                mComments.addAll(commentInfo.getApiParamObj());
                            } else {
                                mComments.clear();
                                mComments.addAll(commentInfo.getApiParamObj());
                            }
                            commentAdp.notifyDataSetChanged();
                            rf_refresh.setLoading(false);

                        }

                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UIUtils.showToastSafe("网络请求失败");
                // Only a failed load-more moves initIndex back to page - 1, so the next load-more
                // asks for the same page again. A failed page-1 request just stops the spinner.
                if (page > 1) {
                    initIndex = page - 1;
                    rf_refresh.setLoading(false);
                }
                rf_refresh.setRefreshing(false);
            }
        });

    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(this);

        mLvCusComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE && mLvCusComment != null && rf_refresh != null && mLvCusComment.getChildAt(0) != null) {   // 判断是否滑动到listview的顶部
                    Log.d("Measure", "listview.getListPaddingTop():" + mLvCusComment.getListPaddingTop() + " listview.getTop():" + mLvCusComment.getTop()
                            + "listview.getChildAt(0).getTop():" + mLvCusComment.getChildAt(0).getTop());
                    // The list counts as at its top when the first item is visible and its top
                    // edge is not above the list's top padding; only then is swipe refresh
                    // enabled. The listener returns false so the list still handles the touch
                    // itself.
                    if (mLvCusComment.getFirstVisiblePosition() == 0 && mLvCusComment.getChildAt(0).getTop() >= mLvCusComment.getListPaddingTop()) {
                        rf_refresh.setEnabled(true); // 设置listview为顶部，则设置下拉刷新
                        Log.d("TAG", "reach top!!!");
                    } else {
                        rf_refresh.setEnabled(false); // 不是顶部的话则不能下拉刷新
                    }
                }
                return false;
            }
        });
        mLvCusComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or beyond mComments.size() are ignored, so only rows backed by a
                // loaded comment open the detail screen.
                if (position < mComments.size()) {

                    Intent intent = new Intent(CusCommentAct.this, ClientDetailAct.class);
                    intent.putExtra("CarModel", mComments.get(position).getCarModel());
                    intent.putExtra("SalerName", mComments.get(position).getSaleName());
                    intent.putExtra("CustomerID",mComments.get(position).getCustomerID());
                    UIUtils.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }
}
