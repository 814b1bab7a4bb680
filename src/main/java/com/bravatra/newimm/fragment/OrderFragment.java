/*
 * Lists the user's in-progress orders (Type=0) with pull-to-refresh and opens an order's detail
 * screen on tap. initData posts the first reqOrder, and each pull calls it again. The response
 * refills one shared list behind a single OrdDelAdp and toggles the no-result frame. Tapping an
 * unread order hides its badge, marks it read locally and reports the read through sureRead before
 * the detail screen starts.
 */
package com.bravatra.newimm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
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
import com.bravatra.newimm.adapter.OrdDelAdp;
import com.bravatra.newimm.bean.OrdDelInfo;
import com.bravatra.newimm.utils.ConstantValue;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单成交 - 跟进中(DealOrderAct第0页): 未确认的订单(OrderDealPeter Type=0), 点击进入订单详情
 */
public class OrderFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView mLvOrder;
    private FrameLayout fl_no_result;
    private RefreshLayout ll_reflash;
    private OrdDelAdp orderAdapter;
    private OrdDelInfo ordDelInfo;
    /**
     * These are the rows shown by orderAdapter. After the first load this field points at the
     * adapter's own list, so taps read the same object the list displays.
     */
    public List<OrdDelInfo.ApiParamObjEntity> mOrdDelLists = new ArrayList<>();
    private String userID;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(mContext, R.layout.fragment_order, null);
        mLvOrder = (ListView) view.findViewById(R.id.lv_order);
        fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);
        ll_reflash = (RefreshLayout) view.findViewById(R.id.ll_reflash);
        ll_reflash.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        ll_reflash.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reqOrder();
            }
        });
        return view;
    }

    @Override
    public void initData() {
        userID = SPUtils.getString(mContext, "UserID", "");
        // Posted so the spinner shows after layout; the pull listener set in initView calls
        // reqOrder directly without this step.
        ll_reflash.post(new Runnable() {
            @Override
            public void run() {
                ll_reflash.setRefreshing(true);
                reqOrder();
            }
        });
    }

    private void reqOrder() {
        String strURL = String.format("http://crm-server.example//api/CommonApi?API=OrderDealPeter&UserID=%s&Type=0", userID);
        volleyReqSure(strURL, ll_reflash, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ordDelInfo = JSON.parseObject(response, OrdDelInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first response creates the adapter over mOrdDelLists. Later
                        // responses clear and refill the adapter's list in place and notify it.
                        if (orderAdapter == null) {
                            mOrdDelLists.addAll(ordDelInfo.getApiParamObj());
                            orderAdapter = new OrdDelAdp(mContext, mOrdDelLists);
                            mLvOrder.setAdapter(orderAdapter);
                        } else {
                            mOrdDelLists = orderAdapter.getList();
                            mOrdDelLists.clear();
                            mOrdDelLists.addAll(ordDelInfo.getApiParamObj());
                            orderAdapter.notifyDataSetChanged();
                        }
                        // The empty view follows the row count after the refill, so zero rows
                        // shows fl_no_result and any other count hides it.
                        fl_no_result.setVisibility(mOrdDelLists.size() == 0 ? View.VISIBLE : View.GONE);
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
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrdDelInfo.ApiParamObjEntity order = mOrdDelLists.get(position);
        // 未读的订单标记为已读, 并隐藏未读标记
        if (order.getIsRead() == 0) {
            ImageView iv_no_read = (ImageView) view.findViewById(R.id.iv_no_read);
            iv_no_read.setVisibility(View.GONE);
            order.setIsRead(1);
            sureRead(order.getOrderInfoID());
        }
        // Lable tells OrderDetialAct which screen opened it; the list position is passed along
        // with the order's ids and customer fields.
        Intent intent = new Intent(mContext, OrderDetialAct.class);
        intent.putExtra("Lable", ConstantValue.OrderFragment);
        intent.putExtra("position", position);
        intent.putExtra("OrderInfoID", order.getOrderInfoID());
        intent.putExtra("CustomerID", order.getCustomerID());
        intent.putExtra("Tel", order.getCustormerTel());
        intent.putExtra("CarModel", order.getCarModel());
        intent.putExtra("Name", order.getCustomerName());
        startActivity(intent);
    }

    private void sureRead(String businessId) {
        String remark = "";
        // The remark is encoded because it goes into the query string. Java always supports UTF-8,
        // so the catch is not expected to run.
        try {
            remark = URLEncoder.encode("跟进中", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String strURL = String.format("http://crm-server.example//api/CommonApi?API=InfoReadPeter&UserID=%s&Remark=%s&BusinessId=%s",
                userID, remark, businessId);
        // Fire-and-forget: the response and any error are both ignored, and the local IsRead
        // change is kept either way.
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }
}
