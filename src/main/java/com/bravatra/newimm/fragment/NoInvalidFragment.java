/*
 * Shows the salesperson's invalid clues in a pull-to-refresh list and opens a clue's detail screen
 * when a row is tapped. onStart reloads the list each time the fragment starts, and a pull reloads
 * it after a one-second delay. Both go through reqNoInvalidData, which keeps one adapter and
 * refills the shared mNoInvalidList in place. A touch listener enables pull-to-refresh only while
 * the list is scrolled to its top. onItemClick reads the tapped row from that same mNoInvalidList.
 */
package com.bravatra.newimm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.ClueDetailAct;
import com.bravatra.newimm.adapter.NoInvaldAdp;
import com.bravatra.newimm.bean.ClueFollInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 无效线索 (ClueFollAct第1页): 销售员已标为无效的线索; 点击进入线索详情(source=1, 显示无效原因和"建档").
 */
public class NoInvalidFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView lv_no_invalid;
    private String userID;
    private FrameLayout fl_no_result;
    private RefreshLayout ref_no_invalid;
    private ClueFollInfo clueFollInfo;
    private NoInvaldAdp noInvaldAdp;
    /**
     * These are the rows shown by noInvaldAdp once it exists. reqNoInvalidData reassigns this
     * field to the adapter's own list, so onItemClick and the adapter read the same object.
     */
    private List<ClueFollInfo.ApiParamObjBean> mNoInvalidList = new ArrayList<>();
    /**
     * Stays true until the first onStart's posted task runs; later starts skip the spinner.
     */
    private boolean isFirst = true;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(UIUtils.getContext(), R.layout.frag_no_invalid, null);
        lv_no_invalid = (ListView) view.findViewById(R.id.lv_no_invalid);
        fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);
        ref_no_invalid = (RefreshLayout) view.findViewById(R.id.ref_no_invalid);
        setRefresh();
        return view;
    }

    private void setRefresh() {
        ref_no_invalid.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        ref_no_invalid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request starts 1000 ms after the pull, and the spinner is set on again just
                // before it runs.
                ref_no_invalid.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ref_no_invalid.setRefreshing(true);
                        reqNoInvalidData();
                    }
                }, 1000);
            }
        });
    }

    /**
     * 每次回到本页都重新请求, 在详情里建档或标记无效后列表随之更新
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isFirst) {
            // On the first start this is posted so the spinner shows after layout; isFirst flips
            // to false inside the posted task.
            ref_no_invalid.post(new Runnable() {
                @Override
                public void run() {
                    ref_no_invalid.setRefreshing(true);
                    reqNoInvalidData();
                    isFirst = !isFirst;
                }
            });
        } else {
            // Later starts reload without calling setRefreshing(true).
            reqNoInvalidData();
        }
    }

    @Override
    public void initData() {
        // Read once here and embedded in every request URL.
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
    }

    /**
     * 无效线索: 与跟进线索同一接口, State=1
     */
    private void reqNoInvalidData() {
        String url = "http://app.example/api/"
                + "CommonApi?API=Robin_App_ClueListGet&SaleID=" + userID + "&State=1";
        volleyReqSure(url, ref_no_invalid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                clueFollInfo = JSON.parseObject(response, ClueFollInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The branch uses the server's count, not the row list's size. A non-zero
                        // count shows the rows; zero empties any existing list and shows the
                        // no-result frame.
                        if (clueFollInfo.getCount() != 0) {
                            fl_no_result.setVisibility(View.GONE);
                            // The first result builds the adapter around mNoInvalidList. Later
                            // results clear and refill the adapter's list and notify it, so the
                            // ListView keeps a single adapter.
                            if (noInvaldAdp == null) {
                                mNoInvalidList.addAll(clueFollInfo.getApiParamObj());
                                noInvaldAdp = new NoInvaldAdp(mNoInvalidList);
                                lv_no_invalid.setAdapter(noInvaldAdp);
                            } else {
                                mNoInvalidList = noInvaldAdp.getList();
                                mNoInvalidList.clear();
                                mNoInvalidList.addAll(clueFollInfo.getApiParamObj());
                                noInvaldAdp.notifyDataSetChanged();
                            }
                        } else {
                            if (noInvaldAdp != null) {
                                mNoInvalidList.clear();
                                noInvaldAdp.notifyDataSetChanged();
                            }
                            fl_no_result.setVisibility(View.VISIBLE);
                        }
                        // The spinner stops on both outcomes; the error path below also stops it
                        // and shows a toast.
                        ref_no_invalid.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ref_no_invalid.setRefreshing(false);
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        lv_no_invalid.setOnItemClickListener(this);
        // Enables the refresh layout only when row 0 is the first visible row and its top is not
        // above the list's top padding, so a downward drag mid-list scrolls instead of refreshing.
        // With no child rows the enabled state is left unchanged. Returning false lets the
        // ListView still handle the event.
        lv_no_invalid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (lv_no_invalid != null && ref_no_invalid != null && lv_no_invalid.getChildAt(0) != null) {
                        Log.d("Measure", "listview.getListPaddingTop():" + lv_no_invalid.getListPaddingTop() + " listview.getTop():" + lv_no_invalid.getTop() + "listview.getChildAt(0).getTop():" + lv_no_invalid.getChildAt(0).getTop());
                        if (lv_no_invalid.getFirstVisiblePosition() == 0 && lv_no_invalid.getChildAt(0).getTop() >= lv_no_invalid.getListPaddingTop()) {
                            ref_no_invalid.setEnabled(true);
                        } else {
                            ref_no_invalid.setEnabled(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(UIUtils.getContext(), ClueDetailAct.class);
        // ClueDetailAct: source 1 = 无效线索, 显示无效原因与"已有有效线索，建档"
        intent.putExtra("source", 1);
        Bundle bundle = new Bundle();
        // Passes the tapped clue as a Serializable extra; the position indexes mNoInvalidList, the
        // list the adapter displays.
        bundle.putSerializable("ClueDetail", (Serializable) mNoInvalidList.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
