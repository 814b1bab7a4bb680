/*
 * Shows a pull-to-refresh list of invite tasks fetched with IsCom=1 for the stored user, and opens
 * a client detail screen when a row is tapped. initData reads the user id and starts the first
 * load through the refresh layout. Later swipes reload after a one-second delay. reqInvtData
 * parses the JSON reply and either fills the list or shows the empty-result frame. mClueTaskList
 * is the list the click handler reads; from the second non-empty reply on, it is the adapter's own
 * list, so rows and clicks match.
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
import com.bravatra.newimm.act.ClientDetailAct;
import com.bravatra.newimm.adapter.InvtActedAdp;
import com.bravatra.newimm.bean.InvtTaskInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InvtActedFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView lv_acted;
    private RefreshLayout rf_invt_notact;
    private String userID;
    /**
     * Backs onItemClick's position lookup. On the first load it holds a copy of the fetched items;
     * on later loads it is re-pointed at the adapter's list before being cleared and refilled.
     */
    private List<InvtTaskInfo.ApiParamObjBean> mClueTaskList = new ArrayList<>();

    private InvtTaskInfo invtTaskInfo;
    private InvtActedAdp invtActedAdp;
    private FrameLayout fl_no_result;
    private FrameLayout fl_no_result1;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(UIUtils.getContext(), R.layout.frag_acted, null);
        lv_acted = (ListView) view.findViewById(R.id.lv_acted);
        rf_invt_notact = (RefreshLayout) view.findViewById(R.id.rf_invt_notact);
        fl_no_result= (FrameLayout) view.findViewById(R.id.fl_no_result);

        // The refresh listener is installed once per view creation, so swipes work before any data
        // has arrived.
        setRefresh();

        return view;
    }


    private void setRefresh(){
        rf_invt_notact.setColorSchemeResources(R.color.biaotilan,R.color.red,R.color.green);
        rf_invt_notact.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 1000 ms before showing the spinner and reloading, so each swipe reaches
                // the server about a second after release.
                rf_invt_notact.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_invt_notact.setRefreshing(true);
                        reqInvtData();
                    }
                },1000);
            }
        });
    }

    @Override
    public void initData() {
        // Read before the first request because reqInvtData builds its URL from it; a missing
        // entry yields an empty SalesID.
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        // Deferred through post so the spinner and first load start after the layout is attached,
        // not inside initData's own call.
        rf_invt_notact.post(new Runnable() {
            @Override
            public void run() {
                rf_invt_notact.setRefreshing(true);
                reqInvtData();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onResume() {

        super.onResume();

    }

    private void reqInvtData() {
        // IsCom=1 selects the set this fragment lists; InvtNoActFragment sends IsCom=0 with the
        // same API name.
        String url = "http://api.app.example/api/CommonApi?API=Robin_invite_InviteTaskList&SalesID=" +
                userID + "&IsCom=1";
        volleyReqSure(url, rf_invt_notact, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Count, not the size of the returned array, decides between the list and the
                // empty state.
                invtTaskInfo = JSON.parseObject(response, InvtTaskInfo.class);
                if(invtTaskInfo.getCount()!=0){
                    fl_no_result.setVisibility(View.GONE);
                    // The first non-empty reply builds the adapter around the parsed array. Later
                    // replies clear and refill the adapter's list in place and notify it, so the
                    // ListView keeps one adapter.
                    if(invtActedAdp==null){
                        mClueTaskList.addAll(invtTaskInfo.getApiParamObj());
                        invtActedAdp=new InvtActedAdp(mContext,invtTaskInfo.getApiParamObj());
                        lv_acted.setAdapter(invtActedAdp);

                    }else{
                        mClueTaskList = invtActedAdp.getList();
                        mClueTaskList.clear();
                        mClueTaskList.addAll(invtTaskInfo.getApiParamObj());
                        invtActedAdp.notifyDataSetChanged();
                    }
                }else{
                    // An empty reply clears any rows shown earlier before the empty-result frame
                    // appears; with no adapter yet there is nothing to clear.
                    if(invtActedAdp!=null){
                        mClueTaskList = invtActedAdp.getList();
                        mClueTaskList.clear();
                        invtActedAdp.notifyDataSetChanged();
                    }
                    fl_no_result.setVisibility(View.VISIBLE);
                }
                // Reached on both branches, so the spinner stops after every parsed reply; the
                // error listener stops it on failure.
                rf_invt_notact.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                rf_invt_notact.setRefreshing(false);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        lv_acted.setOnItemClickListener(this);
        lv_acted.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Checks only during drag moves, and only once the list has a first child. The
                // refresh layout is enabled while the first row sits at or below the list's top
                // padding, e.g. first visible position 0 with child top 0 and padding 0. Otherwise
                // it is disabled so an upward scroll inside the list is not taken as a pull.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (lv_acted != null && rf_invt_notact != null && lv_acted.getChildAt(0) != null) {
                        Log.d("Measure", "listview.getListPaddingTop():" + lv_acted.getListPaddingTop() + " listview.getTop():" + lv_acted.getTop() + "listview.getChildAt(0).getTop():" + lv_acted.getChildAt(0).getTop());
                        if (lv_acted.getFirstVisiblePosition() == 0 && lv_acted.getChildAt(0).getTop() >= lv_acted.getListPaddingTop()) {
                            rf_invt_notact.setEnabled(true);
                            Log.d("TAG", "reach top!!!");
                        } else {
                            rf_invt_notact.setEnabled(false);
                        }
                    }
                }
                // Returning false leaves the event to the ListView so it still scrolls.
                return false;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mClueTaskList, which holds the same items as the adapter; IsSecound is
        // always 1 from this screen.
        Intent intent = new Intent(UIUtils.getContext(), ClientDetailAct.class);
        intent.putExtra("IsSecound", 1);
        intent.putExtra("CustomerID", mClueTaskList.get(position).getCustomerID());
        UIUtils.startActivity(intent);
    }

    /**
     * Public entry for reloading from outside; unlike a swipe it shows no spinner and has no
     * delay.
     */
    public void setRefreshLayout() {
        reqInvtData();
    }
}
