/*
 * Shows one salesperson's follow-up history as a day list or a month list, with pull-to-refresh.
 * initData reads SalesID from the Intent and UserID from SPUtils, then starts the first request.
 * Each request captures the tag in force when it is sent. The response builds a fresh adapter
 * through historyAdapter and is dropped if the tag changed meanwhile. A subclass overrides
 * historyTitle, historyUrl and historyAdapter to reuse the whole screen for another endpoint and
 * row layout.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.ReturnVisitHistoryAdapter;
import com.bravatra.newimm.bean.ReturnVisitHistoryDayAndMonthInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

/**
 * 跟进历史: 一位销售员按日(tag 0)或按月(tag 1)的跟进数据(应回访/已回访/未回访).
 * ReturnVisitActivity的"历史"传入SalesID. 数据与ReturnVisitActivity同一接口GetSalesTodayFollowUp,
 * 另带SalesID和Type(day/month), 每行按DT给出Total、FTotal、UTotal.
 */
public class ReturnVisitHistoryActivity extends BaseActivity implements View.OnClickListener {

    private View ll_Back;
    private Button mBtn_day;
    private Button mBtn_month;
    private ListView lv_history;
    private FrameLayout fl_no_result;
    private RefreshLayout rf_refresh;
    /**
     * Set once in initData and read by historyUrl. They are package-visible, so a subclass's
     * historyUrl can use them too.
     */
    String SalesID;
    String UserID;
    /** 0 按日, 1 按月 */
    int tag = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_return_visit_history);
        ll_Back = findViewById(R.id.ll_left);
        mBtn_day = (Button) findViewById(R.id.btn_day);
        mBtn_month = (Button) findViewById(R.id.btn_month);
        lv_history = (ListView) findViewById(R.id.lv_history);
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);
        rf_refresh = (RefreshLayout) findViewById(R.id.rf_refresh);
    }

    @Override
    protected void initData() {
        mTvBarTitle.setText(historyTitle());
        mBtn_day.setText("按日");
        mBtn_month.setText("按月");
        Intent intent = getIntent();
        SalesID = intent.getStringExtra("SalesID");
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        // Colours the buttons for the initial tag 0 (day) before any request, so the first list
        // matches the highlighted button.
        updateTabs();
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reqHistory();
            }
        });
        // Posted instead of run here, so setRefreshing(true) runs once the view is attached and
        // the first request starts with the spinner visible.
        rf_refresh.post(new Runnable() {
            @Override
            public void run() {
                rf_refresh.setRefreshing(true);
                reqHistory();
            }
        });
    }

    @Override
    protected void initListener() {
        ll_Back.setOnClickListener(this);
        mBtn_day.setOnClickListener(this);
        mBtn_month.setOnClickListener(this);
        // Pull-to-refresh is enabled only while the list sits at its top: the first visible row is
        // 0 and its top is not above the list padding. For example, with padding 0, a row-0 top of
        // -20 disables it, so dragging scrolls the list instead of refreshing. An empty list
        // leaves the state unchanged.
        lv_history.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (lv_history != null && rf_refresh != null && lv_history.getChildAt(0) != null) {
                        Log.d("Measure", "listview.getListPaddingTop():" + lv_history.getListPaddingTop() + " listview.getTop():" + lv_history.getTop() + "listview.getChildAt(0).getTop():" + lv_history.getChildAt(0).getTop());
                        if (lv_history.getFirstVisiblePosition() == 0 && lv_history.getChildAt(0).getTop() >= lv_history.getListPaddingTop()) {
                            rf_refresh.setEnabled(true);
                        } else {
                            rf_refresh.setEnabled(false);
                        }
                    }
                }
                // Returning false lets the ListView still handle the move and scroll.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                if (!CommonUtil.isFastDoubleClick()) {
                    finish();
                }
                break;
            case R.id.btn_day:
                changeTag(0);
                break;
            case R.id.btn_month:
                changeTag(1);
                break;
        }
    }

    /**
     * Tapping the tab already shown sends no duplicate request. Otherwise tag changes first, so
     * updateTabs and reqHistory both see the new value.
     */
    private void changeTag(int newTag) {
        if (tag == newTag) {
            return;
        }
        tag = newTag;
        updateTabs();
        rf_refresh.setRefreshing(true);
        reqHistory();
    }

    private void updateTabs() {
        updateTab(0, mBtn_day);
        updateTab(1, mBtn_month);
    }

    /**
     * The tab whose number equals tag gets qianlan and the other gets font2; for example, tag 1
     * colours the month button qianlan.
     */
    private void updateTab(int tabTag, TextView tab) {
        if (tag == tabTag) {
            tab.setTextColor(getResources().getColor(R.color.qianlan));
        } else {
            tab.setTextColor(getResources().getColor(R.color.font2));
        }
    }

    private void reqHistory() {
        // Captured so the URL, the adapter's tag and the staleness check all use the tag as it was
        // when this request was sent.
        final int reqTag = tag;
        String strURL = historyUrl(reqTag == 0 ? "day" : "month");
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                //适配器的tag在创建时确定, 每次按当前tag新建; 没有数据时为null
                final ListAdapter adapter = historyAdapter(s, reqTag);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is stopped before the staleness check, so it stops even when
                        // the result is discarded.
                        rf_refresh.setRefreshing(false);
                        //切换了按日/按月, 这次的结果已过时
                        if (reqTag != tag) {
                            return;
                        }
                        // A null adapter shows the empty view, and setAdapter(null) empties the
                        // list.
                        fl_no_result.setVisibility(adapter == null ? View.VISIBLE : View.GONE);
                        lv_history.setAdapter(adapter);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure only the spinner stops; the list keeps what the last successful
                // response set.
                rf_refresh.setRefreshing(false);
            }
        });
    }

    protected String historyTitle() {
        return "跟进历史";
    }

    protected String historyUrl(String type) {
        // UserID and SalesID are inserted without URL encoding; tag 1 gives Type=month.
        return String.format("http://immnextstep.example/api/CommonApi?API=GetSalesTodayFollowUp&UserID=%s&SalesID=%s&Type=%s",
                UserID, SalesID, type);
    }

    protected ListAdapter historyAdapter(String json, int reqTag) {
        // Returns null both when ApiParamObj is missing and when it is empty; reqHistory shows the
        // empty view in both cases.
        ReturnVisitHistoryDayAndMonthInfo info = JSON.parseObject(json, ReturnVisitHistoryDayAndMonthInfo.class);
        if (info.getApiParamObj() == null || info.getApiParamObj().size() == 0) {
            return null;
        }
        return new ReturnVisitHistoryAdapter(this, info.getApiParamObj(), reqTag);
    }
}
