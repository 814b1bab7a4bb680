/*
 * Shows the current user's clue list with State=0 from the server and reloads it on every onStart,
 * with pull-to-refresh as well. initView inflates the views and wires the refresh listener, and
 * initData reads the user ID and hides the add-clue button. The request uses that ID, so it
 * depends on initData having run first. Each successful response replaces the whole list on the
 * main thread, or shows the no-result view when the count is zero. Tapping a row sends that clue
 * as a serializable extra, with its position, to the detail screen.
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
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.ClueDataComActivity;
import com.bravatra.newimm.act.ClueDetailAct;
import com.bravatra.newimm.adapter.ClueFollAdp;
import com.bravatra.newimm.bean.ClueFollInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClueFollFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener{
    private ListView lv_clue_foll;
    private String userID;
    private RelativeLayout rl_add_clue;
    private FrameLayout fl_no_result;
    private RefreshLayout ref_clue_foll;
    private ClueFollInfo clueFollInfo;
    private ClueFollAdp clueFollAdp;
    /**
     * Row list shared with the adapter once it is created; its contents are replaced on every
     * reload.
     */
    private List<ClueFollInfo.ApiParamObjBean> mFollClueList = new ArrayList<>();
    /**
     * Only the first onStart shows the spinner; later starts reload without it.
     */
    private boolean isFirst = true;
    private int deleCode = 0;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params come from the fragment's
        // container.
        View view = View.inflate(UIUtils.getContext(), R.layout.frag_clue_foll, null);
        lv_clue_foll = (ListView) view.findViewById(R.id.lv_clue_foll);
        rl_add_clue = (RelativeLayout) view.findViewById(R.id.rl_add_clue);
        fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);
        ref_clue_foll = (RefreshLayout) view.findViewById(R.id.ref_clue_foll);
        setRefresh();
        return view;
    }

    private void setRefresh() {
        ref_clue_foll.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        ref_clue_foll.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull triggers a reload of the full list one second later; there is no paging.
                ref_clue_foll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ref_clue_foll.setRefreshing(true);
                        reqClueFollData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag flips inside the posted runnable, so it changes only once that first load has
        // started.
        if (isFirst) {
            ref_clue_foll.post(new Runnable() {
                @Override
                public void run() {
                    ref_clue_foll.setRefreshing(true);
                    reqClueFollData();
                    isFirst = !isFirst;
                }
            });
        } else {
            reqClueFollData();
        }

    }

    @Override
    public void initData() {
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        rl_add_clue.setVisibility(View.GONE);
    }

    private void reqClueFollData() {
        String url = "http://app.example/api/"
                + "CommonApi?API=Robin_App_ClueListGet&SaleID=" + userID + "&State=0";
        volleyReqSure(url, ref_clue_foll, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                clueFollInfo = JSON.parseObject(response, ClueFollInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Emptiness is decided by the response's count field, not by the size of
                        // its list.
                        if (clueFollInfo.getCount() != 0) {
                            fl_no_result.setVisibility(View.GONE);
                            // The first non-empty response copies the items into the fragment's
                            // list and builds the adapter around it. Later responses clear that
                            // list and refill it.
                            if (clueFollAdp == null) {
                                mFollClueList.addAll(clueFollInfo.getApiParamObj());
                                clueFollAdp = new ClueFollAdp(mFollClueList);
                                lv_clue_foll.setAdapter(clueFollAdp);
                            } else {
                                // Taking the list back from the adapter keeps the field and the
                                // adapter pointing at the same object before it is cleared.
                                mFollClueList = clueFollAdp.getList();
                                mFollClueList.clear();
                                mFollClueList.addAll(clueFollInfo.getApiParamObj());
                                clueFollAdp.notifyDataSetChanged();
                            }
                        } else {
                            if (clueFollAdp != null) {
                                mFollClueList.clear();
                                clueFollAdp.notifyDataSetChanged();
                            }
                            fl_no_result.setVisibility(View.VISIBLE);
                        }
                    }
                });
                ref_clue_foll.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ref_clue_foll.setRefreshing(false);
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        lv_clue_foll.setOnItemClickListener(this);
        rl_add_clue.setOnClickListener(this);
        // Pull-to-refresh is enabled only while the first row sits at the list's top padding.
        // Returning false leaves scrolling to the list.
        lv_clue_foll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (lv_clue_foll != null && rl_add_clue != null && lv_clue_foll.getChildAt(0) != null) {
                        Log.d("Measure", "listview.getListPaddingTop():" + lv_clue_foll.getListPaddingTop() + " listview.getTop():" + lv_clue_foll.getTop() + "listview.getChildAt(0).getTop():" + lv_clue_foll.getChildAt(0).getTop());
                        if (lv_clue_foll.getFirstVisiblePosition() == 0 && lv_clue_foll.getChildAt(0).getTop() >= lv_clue_foll.getListPaddingTop()) {
                            ref_clue_foll.setEnabled(true);
                            Log.d("TAG", "reach top!!!");
                        } else {
                            ref_clue_foll.setEnabled(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The clue is read from the most recent response rather than the adapter list; both hold
        // the same items after a non-empty load.
        Intent intent = new Intent(UIUtils.getContext(), ClueDetailAct.class);
        intent.putExtra("deleteIndex", position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ClueDetail", (Serializable) clueFollInfo.getApiParamObj().get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Only the add-clue button is handled, and initData hides it.
        switch (view.getId()) {
            case R.id.rl_add_clue:
                UIUtils.startActivity(new Intent(mContext, ClueDataComActivity.class));
                break;
        }
    }
}
