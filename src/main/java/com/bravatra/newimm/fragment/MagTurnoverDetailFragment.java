/*
 * Shows one salesperson's retained customers as a paged, pull-to-refresh list and opens
 * MagTurnOverDetialAct for a tapped customer. reqFullPay fetches one page of up to 20 rows by the
 * SalesID taken from the host intent. The first non-empty page creates FullPayAdapter over
 * mFullPayList; later pages are appended, and page 1 replaces the rows. initIndex holds the page
 * last asked for: a pull-down resets it to 1, the load listener increments it, and a failed
 * next-page request steps it back. A "reLoad" flag in SPUtils makes onStart discard the rows and
 * fetch page 1 again.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.MagTurnOverDetialAct;
import com.bravatra.newimm.adapter.FullPayAdapter;
import com.bravatra.newimm.adapter.OrdDelAdp;
import com.bravatra.newimm.bean.FullPayInfo;
import com.bravatra.newimm.bean.OrdDelInfo;
import com.bravatra.newimm.bean.SureLoseReadInfo;
import com.bravatra.newimm.utils.ConstantValue;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MagTurnoverDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView mLvOrder;
    private OrdDelAdp orderAdapter;
    private OrdDelInfo ordDelInfo;
    /**
     * Rows behind the adapter and item clicks; once the adapter exists, each response resets this
     * field to whatever fullPayAdapter.getList() returns.
     */
    public List<FullPayInfo.ApiParamObjEntity> mFullPayList=new ArrayList<>();
    private SureLoseReadInfo sureLoseReadInfo;
    /**
     * Read from SPUtils in initData, with -1 when unset; onItemClick branches on the value 1.
     */
    private int roleType;
    private String userID;
    private String customerID;
    private String tel;
    private String carModel;
    private String name,orderInfoID;
    private boolean isRefreshing;
    private TextView mFootLoad;
    private FullPayAdapter fullPayAdapter;
    private FullPayInfo fullPayInfo;
    private RefreshLayout rf_refresh;
    private FrameLayout fl_no_result;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(UIUtils.getContext(), R.layout.frag_full_car, null);
        rf_refresh = (RefreshLayout)view.findViewById(R.id.rf_refresh);
        // Called right after rf_refresh is found, because setSwipeView uses it immediately.
        setSwipeView();
        mLvOrder = (ListView) view.findViewById(R.id.lv_order);
        fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);
        return view;
    }

    private void setSwipeView() {
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay the refresh restarts paging at page 1 and calls
                // moreIsNull(false, 1) on the layout before requesting.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        //下拉刷新从第一页重新请求
                        initIndex =1;
                        rf_refresh.moreIsNull(false,1);
                        reqFullPay(initIndex);
                    }
                }, 1000);
            }
        });

        // Called by RefreshLayout when more rows are wanted; loadNextPage advances initIndex
        // before requesting.
        rf_refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                /*加载下一页*/
                loadNextPage();
            }
        });
    }

    @Override
    public void initData() {
        userID = getActivity().getIntent().getStringExtra("SalesID");
        roleType = SPUtils.getInt(UIUtils.getContext(), "RoleType", -1);
        // Posting to rf_refresh runs the first page-1 request from the view's message queue rather
        // than directly inside initData; initIndex keeps its starting value of 1.
        rf_refresh.post(new Runnable(){
            @Override
            public void run() {
                rf_refresh.setRefreshing(true);
                reqFullPay(1);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is set back to false after use, so the reload runs once each time the flag is
        // set; clearing and notifying first empties the visible list until page 1 returns.
        boolean reLoad = SPUtils.getBoolean(UIUtils.getContext(), "reLoad", false);
        if (reLoad) {
            mFullPayList.clear();
            if (fullPayAdapter != null) {
                fullPayAdapter.notifyDataSetChanged();
            }
            reqFullPay(1);
            initIndex = 1;
            SPUtils.saveBoolean(UIUtils.getContext(),"reLoad",false);
        }
    }

    private void reqSureOrder() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Page number of the most recent page request, starting at 1; shared by refresh, load-more,
     * onStart and the error listener.
     */
    private int initIndex = 1;
    /*分页请求客户列表*/
    public void reqFullPay(final int pageIndex) {

        // Page size is fixed at 20 and CarModel is sent empty; only SalesID needs encoding,
        // because pageIndex is formatted as an integer.
        String strURL = String.format("http://api.example" + "/api/CommonApi?API=GetRetainPassengerList&SalesID=%s&CarModel=&PageSize=20&PageIndex=%d",encodeParam(userID),pageIndex);
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                fullPayInfo = JSON.parseObject(s, FullPayInfo.class);

                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {


                        // An empty page after the first calls moreIsNull(true, 0); an empty first
                        // page shows the no-result panel instead and leaves any existing rows in
                        // place.
                        if (fullPayInfo.getApiParamObj().size()==0){
                            if (pageIndex>1) {
                                rf_refresh.moreIsNull(true, 0);
                            }else {
                                fl_no_result.setVisibility(View.VISIBLE);
                            }
                        }else {
                            fl_no_result.setVisibility(View.GONE);
                            if (fullPayAdapter==null){
                                mFullPayList.addAll(fullPayInfo.getApiParamObj());
                                fullPayAdapter = new FullPayAdapter(UIUtils.getContext(), mFullPayList);
                                mLvOrder.setAdapter(fullPayAdapter);
                                // On the first fill, fewer than 10 rows also calls
                                // moreIsNull(true, 0): 7 rows do, 12 rows do not.
                                if (fullPayInfo.getApiParamObj().size()<10){
                                    rf_refresh.moreIsNull(true, 0);
                                }
                            }else {
                                // Page 2 or later is appended, so 20 + 20 rows gives 40; page 1
                                // clears the list first, so a refresh replaces the rows rather
                                // than doubling them.
                                mFullPayList=fullPayAdapter.getList();
                                if (pageIndex>1) {
                                    mFullPayList.addAll(fullPayInfo.getApiParamObj());
                                } else {
                                    mFullPayList.clear();
                                    mFullPayList.addAll(fullPayInfo.getApiParamObj());
                                }
                                fullPayAdapter.notifyDataSetChanged();
                                rf_refresh.setLoading(false);
                            }
                        }

                        // The pull-down spinner stops after every successful response, while
                        // setLoading(false) runs only on the path where the adapter already
                        // existed.
                        rf_refresh.setRefreshing(false);
                        isRefreshing = false;
                    }
                });
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // A failed next page rolls initIndex back only if no later request has moved it,
                // so the next load asks for the same page again: with initIndex 3, a failure on
                // page 3 sets it to 2 and the next load requests 3.
                if (pageIndex > 1 && initIndex == pageIndex) {
                    initIndex--;
                }
                rf_refresh.setLoading(false);
                rf_refresh.setRefreshing(false);
            }
        });
    }
    /**
     * Increments before the request, so initIndex already names the pending page if that request
     * fails.
     */
    private void loadNextPage() {
        initIndex++;
        reqFullPay(initIndex);
    }

    /**
     * Maps null to the word "null" through String.valueOf; the catch is not reached in practice
     * because every Java platform must support UTF-8.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mLvOrder.setOnItemClickListener(this);
        // Enables pull-to-refresh only while the first row is visible and not above the list's top
        // padding; returning false still lets the ListView scroll.
        mLvOrder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (mLvOrder == null || rf_refresh == null || mLvOrder.getChildAt(0) == null) {
                        //Do nothing
                    } else {
                        //----------到达listview的头部----------
                        Log.d("Measure", "listview.getListPaddingTop():" + mLvOrder.getListPaddingTop() + " listview.getTop():" + mLvOrder.getTop() + "listview.getChildAt(0).getTop():" + mLvOrder.getChildAt(0).getTop());
                        if (mLvOrder.getFirstVisiblePosition() == 0 && mLvOrder.getChildAt(0).getTop() >= mLvOrder.getListPaddingTop()) {
                            // 已经到达顶部,自定义实现的刷新类还能下拉
                            rf_refresh.setEnabled(true);
                            Log.d("TAG", "reach top!!!");
                        }
                        //----------没到达listview的头部----------
                        else {
                            //禁用自定义的刷新类
                            rf_refresh.setEnabled(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(UIUtils.getContext(), MagTurnOverDetialAct.class);
        // Both role branches put the same extras and open the same screen.
        if (roleType == 1) {
            // Positions at or beyond the number of loaded rows are ignored, so a tap past the data
            // never indexes the list.
            if (i<mFullPayList.size()) {
                intent.putExtra("Lable", ConstantValue.FullPayFragment);
                customerID = mFullPayList.get(i).getCustomerID();
                tel = mFullPayList.get(i).getTel();
                carModel = mFullPayList.get(i).getCarModel();
                name = mFullPayList.get(i).getName();
                intent.putExtra("CustomerID", customerID);
                intent.putExtra("Tel", tel);
                intent.putExtra("CarModel", carModel);
                intent.putExtra("Name", name);
                intent.putExtra("OrderInfoID", orderInfoID);
                startActivity(intent);
            }
        } else {
            if (i<mFullPayList.size()) {
                intent.putExtra("Lable", ConstantValue.FullPayFragment);
                customerID = mFullPayList.get(i).getCustomerID();
                tel = mFullPayList.get(i).getTel();
                carModel = mFullPayList.get(i).getCarModel();
                name = mFullPayList.get(i).getName();
                intent.putExtra("CustomerID", customerID);
                intent.putExtra("Tel", tel);
                intent.putExtra("CarModel", carModel);
                intent.putExtra("Name", name);
                intent.putExtra("OrderInfoID", orderInfoID);
                startActivity(intent);
            }
        }
    }

    /**
     * 已读回执网络请求
     */

    public void SureRead(String UserID,String Remark,String BusinessId ){
        // Sends a read receipt for one business item with all three values URL-encoded, using
        // volleyRequest rather than the refresh-bound volleyReqSure.
        String strURL = String.format("http://api.example//api/CommonApi?API=InfoReadPeter" + "&UserID=%s&Remark=%s&BusinessId=%s", encodeParam(UserID), encodeParam(Remark), encodeParam(BusinessId));
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                sureLoseReadInfo = JSON.parseObject(s, SureLoseReadInfo.class);
                if(sureLoseReadInfo.getApiParamObj().get(0).getIsok().equals("0")){
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

}
