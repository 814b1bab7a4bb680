/*
 * Shows a paged list of retained passengers for the stored sales user, with pull-to-refresh and
 * load-more. initView builds the views and wires the refresh layout. initData reads the user ID
 * and role type and requests page 1, and onStart requests page 1 again when a stored "reLoad" flag
 * is set, then clears that flag. reqFullPay is the one fetch path: page 1 replaces the rows, later
 * pages append to them, and an empty later page tells the refresh layout there is no more data.
 * initIndex holds the last page asked for; loadNextPage raises it and a failure rolls it back. Row
 * taps open the order detail screen, and for users whose role type is not 1, an unread order also
 * triggers the SureRead confirmation request.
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
import com.bravatra.newimm.act.OrderDetialAct;
import com.bravatra.newimm.adapter.FullPayAdapter;
import com.bravatra.newimm.adapter.OrdDelAdp;
import com.bravatra.newimm.bean.FullPayInfo;
import com.bravatra.newimm.bean.OrdDelInfo;
import com.bravatra.newimm.bean.SureLoseReadInfo;
import com.bravatra.newimm.utils.ConstantValue;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FullPayFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView mLvOrder;
    private FullPayAdapter fullPayAdapter;
    private OrdDelAdp orderAdapter;
    private String userID;
    private int roleType;
    private FrameLayout fl_no_result;
    private String customerID;
    private String tel;
    private String orderInfoID;
    private String carModel;
    /**
     * Backing list for the adapter; once the adapter exists it is reassigned from
     * fullPayAdapter.getList(), so changes made here reach the rows shown.
     */
    public List<FullPayInfo.ApiParamObjEntity> mFullPayList = new ArrayList<FullPayInfo.ApiParamObjEntity>();
    private TextView mFootLoad;
    private RefreshLayout rf_refresh;
    /**
     * 是否正在刷新数据
     */
    private boolean isRefreshing;
    private FullPayInfo fullPayInfo;
    /**
     * Page number last requested, starting at 1; loadNextPage raises it before requesting, and a
     * failed later page lowers it again.
     */
    private int initIndex = 1;
    private OrdDelInfo ordDelInfo;
    private String name;
    private SureLoseReadInfo sureLoseReadInfo;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(UIUtils.getContext(), R.layout.frag_full_car, null);
        rf_refresh = (RefreshLayout) view.findViewById(R.id.rf_refresh);
        // Must follow the rf_refresh lookup, because setSwipeView dereferences that field straight
        // away.
        setSwipeView();
        mLvOrder = (ListView) view.findViewById(R.id.lv_order);
        fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);
        return view;
    }

    private void setSwipeView() {
        rf_refresh.setColorSchemeResources(R.color.biaotilan
                , R.color.red
                , R.color.green);
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 1.5 s delay the refresh resets to page 1 and calls moreIsNull(false, 1)
                // to lift any earlier end-of-list state, so load-more works again.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        initIndex = 1;
                        rf_refresh.moreIsNull(false, 1);
                        reqFullPay(initIndex);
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

    @Override
    public void initData() {
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        roleType = SPUtils.getInt(UIUtils.getContext(), "RoleType", -1);
        // Posted to the refresh layout's queue so the spinner and first request run after this
        // call returns; it relies on initView having assigned rf_refresh.
        rf_refresh.post(new Runnable() {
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
        // The flag is read from stored preferences; when set, the rows are cleared and redrawn as
        // empty before page 1 is requested.
        boolean reLoad = SPUtils.getBoolean(UIUtils.getContext(), "reLoad", false);
        if (reLoad) {
            mFullPayList.clear();
            if (fullPayAdapter != null) {
                fullPayAdapter.notifyDataSetChanged();
            }
            reqFullPay(1);
            initIndex = 1;
            // Clearing the flag stops the next onStart from reloading again.
            SPUtils.saveBoolean(UIUtils.getContext(), "reLoad", false);
        }
    }


    private void reqSureOrder() {

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    public void reqFullPay(final int pageIndex) {
        // Requests 20 rows per page for this user, with the page number filled into PageIndex and
        // an empty CarModel filter.
        String strURL = String.format("http://api.service.example/api/CommonApi?API=GetRetainPassengerList&SalesID=%s&CarModel=&PageSize=20&PageIndex=%d", userID, pageIndex);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                fullPayInfo = JSON.parseObject(response, FullPayInfo.class);
                //主线程里面操作数据
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty reply means different things depending on which page was asked
                        // for.
                        if (fullPayInfo.getApiParamObj().size() == 0) {
                            //看看 是不是刚刚开始，如果刚开始没数据，显示无结果，如果下拉才触发请求，不应该清空数据
                            //否则就是真的下拉完毕了
                            if (pageIndex > 1) {
                                rf_refresh.moreIsNull(true, 0);
                            } else {
                                //如果适配器不为空
                                if (fullPayAdapter != null) {
                                    mFullPayList.clear();
                                    fullPayAdapter.notifyDataSetChanged();
                                }
                                fl_no_result.setVisibility(View.VISIBLE);

                            }
                        } else {
                            fl_no_result.setVisibility(View.GONE);
                            // The first non-empty reply creates the adapter over mFullPayList.
                            if (fullPayAdapter == null) {
                                //已有数据全部转移至全局变量中
                                mFullPayList.addAll(fullPayInfo.getApiParamObj());
                                fullPayAdapter = new FullPayAdapter(UIUtils.getContext(), mFullPayList);
                                mLvOrder.setAdapter(fullPayAdapter);

                                // A first batch under 10 rows is treated as the whole list: 8 rows
                                // disable load-more, while 15 rows leave it on.
                                if (fullPayInfo.getApiParamObj().size() < 10) {
                                    rf_refresh.moreIsNull(true, 0);
                                }
                            } else {
                                // Taking the adapter's own list ensures the appends and clears
                                // below change what the adapter draws.
                                mFullPayList = fullPayAdapter.getList();
                                // Later pages append, for example page 2's 20 rows after page 1's
                                // 20 give 40 rows; page 1 replaces all rows.
                                if (pageIndex > 1) {
                                    mFullPayList.addAll(fullPayInfo.getApiParamObj());
                                } else {
                                    mFullPayList.clear();
                                    mFullPayList.addAll(fullPayInfo.getApiParamObj());
                                }
                                fullPayAdapter.notifyDataSetChanged();
                                rf_refresh.setLoading(false);
                            }
                        }
                        // Both outcomes end the pull-to-refresh spinner.
                        rf_refresh.setRefreshing(false);
                        isRefreshing = false;
                    }
                });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Undoes loadNextPage's increment: if initIndex went from 2 to 3 and page
                        // 3 fails, it returns to 2, so the next load asks for page 3 again.
                        if (pageIndex > 1) {
                            initIndex = pageIndex - 1;
                        }
                        rf_refresh.setLoading(false);
                        rf_refresh.setRefreshing(false);
                        isRefreshing = false;
                    }
                });
            }
        });
    }


    /*
    * 获取网络数据
    * */
    private void loadNextPage() {
        // The counter is raised before the request, so the failure handler can roll it back.
        initIndex = initIndex + 1;
        reqFullPay(initIndex);
    }

    @Override
    public void initListener() {
        super.initListener();
        mLvOrder.setOnItemClickListener(this);
        // Swipe-refresh is enabled only while the list is scrolled to its top, so dragging upward
        // inside a scrolled list scrolls it instead of starting a refresh.
        mLvOrder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    // With no list, no refresh layout or no first child, the enabled state is left
                    // unchanged.
                    if (mLvOrder == null || rf_refresh == null || mLvOrder.getChildAt(0) == null) {
                    } else {
                        Log.d("Measure", "listview.getListPaddingTop():"
                                + mLvOrder.getListPaddingTop() + " listview.getTop():" +
                                mLvOrder.getTop() + "listview.getChildAt(0).getTop():" + mLvOrder.getChildAt(0).getTop());
                        // "At top" means the first item is visible and its top edge is at or below
                        // the list's top padding.
                        if (mLvOrder.getFirstVisiblePosition() == 0 && mLvOrder.getChildAt(0).getTop() >= mLvOrder.getListPaddingTop()) {
                            rf_refresh.setEnabled(true);
                            Log.d("TAG","reach top!!!");
                        } else {
                            rf_refresh.setEnabled(false);
                        }
                    }
                }
                // Returning false lets the ListView still handle the touch itself.
                return false;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(UIUtils.getContext(), OrderDetialAct.class);
        // Role type 1 reads the tapped row from mFullPayList; the position check ignores taps past
        // the loaded rows.
        if (roleType == 1) {
            if (position < mFullPayList.size()) {
                intent.putExtra("Lable", ConstantValue.FullPayFragment);
                customerID = mFullPayList.get(position).getCustomerID();
                tel = mFullPayList.get(position).getTel();
                carModel = mFullPayList.get(position).getCarModel();
                name = mFullPayList.get(position).getName();
                intent.putExtra("CustomerID", customerID);
                intent.putExtra("Tel", tel);
                intent.putExtra("CarModel", carModel);
                intent.putExtra("Name", name);
                intent.putExtra("OrderInfoID", orderInfoID);
                startActivity(intent);
            }
        } else {

            // Other roles read from ordDelInfo and act only when it has been set and the position
            // lies within its rows.
            if (ordDelInfo != null && position < ordDelInfo.getApiParamObj().size()) {
                tel = ordDelInfo.getApiParamObj().get(position).getCustormerTel();
                name = ordDelInfo.getApiParamObj().get(position).getCustomerName();
                carModel = ordDelInfo.getApiParamObj().get(position).getCarModel();
                orderInfoID = ordDelInfo.getApiParamObj().get(position).getOrderInfoID();
                // An unread order (isRead 0) sends the "已确认" read confirmation; that request is
                // asynchronous, so the detail screen opens without waiting for it.
                if (ordDelInfo.getApiParamObj().get(position).getIsRead() == 0) {
                    SureRead(userID, "已确认", ordDelInfo.getApiParamObj().get(position).getOrderInfoID());
                }
                intent.putExtra("CustomerID", customerID);
                intent.putExtra("Tel", tel);
                intent.putExtra("CarModel", carModel);
                intent.putExtra("Name", name);
                intent.putExtra("OrderInfoID", orderInfoID);
                startActivity(intent);
            }
        }
    }

    public void SureRead(String UserID, String Remark, String BusinessId) {
        // The user ID, remark and business ID are joined into the query string as given.
        String strURL = String.format("http://api.service.example//api/CommonApi?API=InfoReadPeter&UserID=" + UserID + "&Remark=" + Remark + "&BusinessId=" + BusinessId);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                sureLoseReadInfo = JSON.parseObject(response, SureLoseReadInfo.class);

                // The first entry's isok field is compared with "0" as a string, so the reply must
                // hold at least one entry.
                if (sureLoseReadInfo.getApiParamObj().get(0).getIsok().equals("0")) {

                } else {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // A network failure shows only a toast; the detail screen has already been started
                // by the caller.
                UIUtils.showToastSafe("网络请求失败");
            }
        });

    }
}
