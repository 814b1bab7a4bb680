/*
 * Shows today's invite and store-visit counts above a pull-to-refresh list of invite tasks fetched
 * with IsCom=0 for the stored user. initData only reads the user id. Every onStart runs two
 * requests: reqTodayData for the two counters and reqInvtNoData for the list. Swipes run the same
 * pair after a one-second delay. The isFirst flag makes only the first start show the spinner,
 * posted through the refresh layout. reqInvtNoData fills the list or shows the empty-result frame
 * the same way InvtActedFragment does, and it toasts on network failure.
 */
package com.bravatra.newimm.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.InvtNoActAdp;
import com.bravatra.newimm.bean.InvtTaskInfo;
import com.bravatra.newimm.bean.InvtTodayInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InvtNoActFragment extends BaseFragment {
    private TextView tv_today_invt;//受邀
    private TextView tv_today_store;//到店
    private ListView lv_invt_notact;
    private RefreshLayout rf_invt_notact;
    private FrameLayout fl_no_result;
    private String userID;
    private List<InvtTaskInfo.ApiParamObjBean> mClueTaskList = new ArrayList<>();

    private InvtTaskInfo invtTaskInfo;
    private InvtNoActAdp invtNoActAdp;
    /**
     * Holds the last parsed counter reply, which the runnable posted to the main thread reads
     * later.
     */
    private InvtTodayInfo invtTodayInfo;
    /**
     * True until the first onStart load has run; it is flipped inside the posted runnable, not in
     * onStart itself.
     */
    private boolean isFirst = true;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(UIUtils.getContext(), R.layout.frag_invt_notact, null);
        tv_today_invt = (TextView) view.findViewById(R.id.tv_today_invt);
        tv_today_store = (TextView) view.findViewById(R.id.tv_today_store);
        lv_invt_notact = (ListView) view.findViewById(R.id.lv_invt_notact);
        rf_invt_notact = (RefreshLayout) view.findViewById(R.id.rf_invt_notact);
        fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);
        setRefresh();
        return view;
    }

    private void setRefresh() {
        rf_invt_notact.setColorSchemeResources(R.color.biaotilan,R.color.red,R.color.green);
        rf_invt_notact.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads both the counters and the list after 1000 ms, with the spinner
                // shown.
                rf_invt_notact.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_invt_notact.setRefreshing(true);
                        reqTodayData();
                        reqInvtNoData();
                    }
                }, 1000);
            }
        });
    }

    private void reqTodayData() {
        // Needs userID from initData; an empty stored id is sent as an empty SalesID.
        String url = "http://api.app.example/api/CommonApi?API=Robin_invite_todayInvCount&SalesID=" + userID;
        volleyReqSure(url, rf_invt_notact, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                invtTodayInfo = JSON.parseObject(response, InvtTodayInfo.class);
                // Text updates go through UIUtils to the main thread before the TextViews are
                // touched.
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // When Count is positive, only the first entry of ApiParamObj is read. A
                        // zero or negative Count shows the two labels with no numbers.
                        if (invtTodayInfo.getCount() > 0) {
                            tv_today_invt.setText("今日应邀: " + invtTodayInfo.getApiParamObj().get(0).getTodayExp());
                            tv_today_store.setText("实际到店数: " + invtTodayInfo.getApiParamObj().get(0).getTodayAct());
                        } else {
                            tv_today_invt.setText("今日应邀: ");
                            tv_today_store.setText("实际到店数: ");
                        }
                    }
                });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only a failure stops the spinner here; on success, reqInvtNoData's reply stops
                // it.
                rf_invt_notact.setRefreshing(false);
            }
        });

    }

    @Override
    public void initData() {
        // Only the id is read here; loading waits for onStart, so it runs every time the fragment
        // starts.
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start defers both loads with post and shows the spinner. Later starts reload
        // both without calling setRefreshing(true).
        if(isFirst){
            rf_invt_notact.post(new Runnable() {
                @Override
                public void run() {
                    rf_invt_notact.setRefreshing(true);
                    reqTodayData();
                    reqInvtNoData();
                    isFirst = !isFirst;
                }
            });
        }else{
            reqTodayData();
            reqInvtNoData();
        }
    }

    private void reqInvtNoData() {
        String url = "http://api.app.example/api/CommonApi?API=Robin_invite_InviteTaskList&SalesID=" +
                userID + "&IsCom=0";
        volleyReqSure(url, rf_invt_notact, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                invtTaskInfo = JSON.parseObject(response, InvtTaskInfo.class);
                // Same rules as InvtActedFragment: Count, not array size, picks the list or the
                // empty frame. The adapter is built once, and afterwards its own list is cleared
                // and refilled.
                if (invtTaskInfo.getCount() != 0) {
                    fl_no_result.setVisibility(View.GONE);
                    if (invtNoActAdp == null) {
                        mClueTaskList.addAll(invtTaskInfo.getApiParamObj());
                        invtNoActAdp = new InvtNoActAdp(mContext, invtTaskInfo.getApiParamObj());
                        lv_invt_notact.setAdapter(invtNoActAdp);

                    } else {
                        mClueTaskList = invtNoActAdp.getList();
                        mClueTaskList.clear();
                        mClueTaskList.addAll(invtTaskInfo.getApiParamObj());
                        invtNoActAdp.notifyDataSetChanged();
                    }
                } else {
                    if (invtNoActAdp != null) {
                        mClueTaskList = invtNoActAdp.getList();
                        mClueTaskList.clear();
                        invtNoActAdp.notifyDataSetChanged();
                    }
                    fl_no_result.setVisibility(View.VISIBLE);
                }
                // Stops the spinner, whether onStart's first load or a swipe started it.
                rf_invt_notact.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                rf_invt_notact.setRefreshing(false);
                // List failures, unlike counter failures, also show a toast.
                UIUtils.showToastSafe("网络链接异常");
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        lv_invt_notact.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Enables pull-to-refresh only while the first row is fully at the top, e.g. first
                // visible position 0 and child top at least the list's top padding. Any other drag
                // position disables it, so list scrolling takes precedence.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (lv_invt_notact != null && rf_invt_notact != null && lv_invt_notact.getChildAt(0) != null) {
                        Log.d("Measure", "listview.getListPaddingTop():" + lv_invt_notact.getListPaddingTop() + " listview.getTop():" + lv_invt_notact.getTop() + "listview.getChildAt(0).getTop():" + lv_invt_notact.getChildAt(0).getTop());
                        if (lv_invt_notact.getFirstVisiblePosition() == 0 && lv_invt_notact.getChildAt(0).getTop() >= lv_invt_notact.getListPaddingTop()) {
                            rf_invt_notact.setEnabled(true);
                            Log.d("TAG", "reach top!!!");
                        } else {
                            rf_invt_notact.setEnabled(false);
                        }
                    }
                }
                // Returning false keeps the ListView handling its own scrolling.
                return false;
            }
        });
    }

}
