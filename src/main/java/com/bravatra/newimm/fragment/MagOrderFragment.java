/*
 * Lists deal orders for the stored user in a pull-to-refresh ListView and opens a detail screen
 * for a tapped row. initData reads UserID and posts a first refresh. reqSureOrder then fetches the
 * list and, on the main thread, either shows the empty placeholder or refills the adapter's list,
 * stopping the spinner in both the success and the error case. A touch listener allows
 * pull-to-refresh only while the list is scrolled to its top. Tapping an unread row hides its
 * unread mark and reports it through SureRead before OrderDetialAct is started with that row's
 * fields.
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
import android.widget.ImageView;
import android.widget.ListView;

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
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MagOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView mLvOrder;
    private OrdDelAdp orderAdapter;
    private OrdDelInfo ordDelInfo;
    private FullPayInfo fullPayInfo;
    private FullPayAdapter fullPayAdapter;
    private String userID;
    private ImageView iv_no_read;
    private SureLoseReadInfo sureLoseReadInfo;
    /**
     * After the first load this field is reassigned to the adapter's list, so clear and addAll
     * change the rows the adapter draws.
     */
    public List<OrdDelInfo.ApiParamObjEntity> mOrdDelLists = new ArrayList<>();
    private String customerID;
    private String tel;
    private String carModel;
    private String name;
    private String orderInfoID;
    private int roleType;
    private FrameLayout fl_no_result;
    private RefreshLayout ll_reflash;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so layout params from the file's root element are not applied
        // against a parent.
        View view = View.inflate(UIUtils.getContext(), R.layout.fragment_order, null);
        mLvOrder = (ListView) view.findViewById(R.id.lv_order);
        fl_no_result = (FrameLayout)view.findViewById(R.id.fl_no_result);
        ll_reflash = (RefreshLayout) view.findViewById(R.id.ll_reflash);
        setRefresh();
        return view;
    }

    private void setRefresh() {
        ll_reflash.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        ll_reflash.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //服务器交互获取交车信息
                reqSureOrder();
            }
        });
    }

    @Override
    public void initData() {
        userID = SPUtils.getString(mContext, "UserID", "");

        // Posted so that it runs once the refresh layout is attached, which lets the spinner show
        // before the request starts.
        ll_reflash.post(new Runnable() {
            @Override
            public void run() {
                ll_reflash.setRefreshing(true);
                reqSureOrder();
            }
        });

    }

    private void reqSureOrder() {
        // Type is fixed at 1, and userID fills the %s slot.
        String strURL = String.format("http://crm-server.example//api/CommonApi?API=OrderDealPeter&UserID=%s&Type=1", userID);
        volleyReqSure(strURL, ll_reflash, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The parsed result is kept in a field because onItemClick later indexes into it
                // by list position.
                ordDelInfo = JSON.parseObject(response, OrdDelInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the reply is empty, any rows from an earlier load are cleared so
                        // that stale orders disappear behind the placeholder; before the first
                        // adapter exists there is nothing to clear.
                        if (ordDelInfo.getApiParamObj().size() == 0) {
                            //显示没有内容的图片
                            fl_no_result.setVisibility(View.VISIBLE);
                            if (orderAdapter != null) {
                                mOrdDelLists = orderAdapter.getList();
                                mOrdDelLists.clear();
                                orderAdapter.notifyDataSetChanged();
                            }
                        }else {
                            fl_no_result.setVisibility(View.GONE);
                            // The first non-empty reply creates and attaches the adapter, and
                            // later replies reuse it.
                            if (orderAdapter == null) {
                                mOrdDelLists.addAll(ordDelInfo.getApiParamObj());
                                orderAdapter = new OrdDelAdp(UIUtils.getContext(), mOrdDelLists);
                                mLvOrder.setAdapter(orderAdapter);
                            } else {
                                mOrdDelLists = orderAdapter.getList();
                                mOrdDelLists.clear();
                                mOrdDelLists.addAll(ordDelInfo.getApiParamObj());
                                orderAdapter.notifyDataSetChanged();
                            }
                        }
                        ll_reflash.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ll_reflash.setRefreshing(false);

            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mLvOrder.setOnItemClickListener(this);
        mLvOrder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_MOVE changes the refresh state, and returning false lets the
                // ListView still handle the touch and scroll.
                boolean enable = false;
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

                    if (mLvOrder != null && ll_reflash != null && mLvOrder.getChildAt(0) != null) {
                        Log.d("Measure", "listview.getListPaddingTop():" + mLvOrder.getListPaddingTop()
                                + " listview.getTop():" + mLvOrder.getTop() + "listview.getChildAt(0).getTop():" + mLvOrder.getChildAt(0).getTop());
                        // With first visible position 0, a first child top of 8 and list padding
                        // top 8, refresh is enabled. After scrolling one row down the position is
                        // 1, so refresh is disabled until the top is reached again.
                        enable = mLvOrder.getFirstVisiblePosition() == 0 && mLvOrder.getChildAt(0).getTop() >= mLvOrder.getListPaddingTop() ? true : false;

                        if (enable) {
                            // 允许下拉刷新
                            ll_reflash.setEnabled(true);
                            Log.d("TAG", "reach top!!!");
                        } else {
                            // 不允许下拉刷新
                            ll_reflash.setEnabled(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * position indexes the latest ordDelInfo reply, the same data the adapter was last filled
     * from.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(UIUtils.getContext(), OrderDetialAct.class);
        tel = ordDelInfo.getApiParamObj().get(position).getCustormerTel();
        name = ordDelInfo.getApiParamObj().get(position).getCustomerName();
        carModel = ordDelInfo.getApiParamObj().get(position).getCarModel();
        orderInfoID = ordDelInfo.getApiParamObj().get(position).getOrderInfoID();
        // IsRead 0 marks an unread order. Its mark is hidden on the tapped row view at once, and
        // the read report carries a fixed remark and the order's ID.
        if (ordDelInfo.getApiParamObj().get(position).getIsRead()==0){
            iv_no_read = (ImageView) view.findViewById(R.id.iv_no_read);
            iv_no_read.setVisibility(View.GONE);
            SureRead(userID, "已确认", ordDelInfo.getApiParamObj().get(position).getOrderInfoID());
        }
        intent.putExtra("CustomerID", customerID);
        intent.putExtra("Tel", tel);
        intent.putExtra("CarModel", carModel);
        intent.putExtra("Name", name);
        intent.putExtra("OrderInfoID", orderInfoID);
        startActivity(intent);
    }

    /**
     * The query is built by concatenation with no encoding of the values. The unread mark is
     * already hidden before this runs, so the screen does not depend on the reply.
     */
    public void SureRead(String UserID, String Remark, String BusinessId) {
        String strURL = String.format("http://crm-server.example//api/CommonApi?API=InfoReadPeter&UserID=" + UserID + "&Remark=" + Remark + "&BusinessId=" + BusinessId);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                sureLoseReadInfo = JSON.parseObject(response, SureLoseReadInfo.class);
                if (sureLoseReadInfo.getApiParamObj().get(0).getIsok().equals("0")) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }
}
