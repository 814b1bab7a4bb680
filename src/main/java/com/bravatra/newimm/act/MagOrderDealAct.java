/*
 * Lists order entries for the current user in a pull-to-refresh ListView, fetched from the
 * OrderDealPeter API with Type=0 and parsed with fastjson into OrdDelInfo. initData reads UserID
 * and RoleType from SPUtils and makes the first request, and a pull on the refresh layout repeats
 * the same request through longTimeOperation. Both paths fill the shared mlist, creating the
 * MagOrdDelAdp on the first non-empty reply and refilling its list after that. Tapping a row opens
 * OrderDetialAct with that entry's details, and if the entry is unread it reports it as read
 * through SureRead.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.MagOrdDelAdp;
import com.bravatra.newimm.adapter.OrdDelAdp;
import com.bravatra.newimm.bean.OrdDelInfo;
import com.bravatra.newimm.bean.SureLoseReadInfo;
import com.bravatra.newimm.utils.ConstantValue;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MagOrderDealAct extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private FrameLayout fl_loading;
    private TextView title;
    private FrameLayout fl_no_result;
    private View ll_left;
    private ListView mLvOrder;
    private MagOrdDelAdp ordDelAdp;
    private SwipeRefreshLayout ll_reflash;
    private OrdDelInfo ordDelInfo;
    private OrdDelAdp orderAdapter;
    private List<OrdDelInfo.ApiParamObjEntity> mlist;
    private String userID;
    private int roleType;
    private String orderInfoID;
    private ImageView iv_no_read;
    private SureLoseReadInfo sureLoseReadInfo;
    private String customerID;
    private String tel;
    private String carModel;
    private String name;

    @Override
    protected void initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.fragment_mag_order, null);
        setContentView(view);
        fl_loading = (FrameLayout) view.findViewById(R.id.fl_loading);
        title = (TextView) view.findViewById(R.id.title);
        ll_left = view.findViewById(R.id.ll_left);
        mLvOrder = (ListView) view.findViewById(R.id.lv_order);
        fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);
        ll_reflash = (SwipeRefreshLayout) view.findViewById(R.id.ll_reflash);
        ll_reflash.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        // A pull always triggers a full reload of the list.
        ll_reflash.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                longTimeOperation();
            }
        });
    }

    /**
     * Sends the same request as reqSureOrder but also drives the refresh spinner: it is switched
     * on here and off on a reply, with or without results, and on a network error.
     */
    private void longTimeOperation() {
        ll_reflash.setRefreshing(true);
        // Makes sure a list exists before the reply handler adds to it.
        if (mlist == null) {
            mlist = new ArrayList<>();
        }
        String strURL = String.format("http://server.example//api/CommonApi?API=OrderDealPeter&UserID=%s&Type=0",
                userID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Parsing happens in the callback, and the view updates are then posted with
                // UIUtils.runInMainThread.
                ordDelInfo = JSON.parseObject(response, OrdDelInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A count of 0 is treated as no data: the empty-result view is shown and
                        // the current list is left as it was.
                        if (ordDelInfo.getCount() != 0) {
                            ll_reflash.setRefreshing(false);
                            fl_no_result.setVisibility(View.GONE);
                            // The first non-empty reply creates the adapter around mlist; later
                            // replies keep the adapter and refill the list it holds.
                            if (ordDelAdp == null) {
                                mlist.addAll(ordDelInfo.getApiParamObj());
                                ordDelAdp = new MagOrdDelAdp(UIUtils.getContext(), mlist);
                                mLvOrder.setAdapter(ordDelAdp);
                            } else {
                                // mlist is pointed at the adapter's own list before it is cleared
                                // and refilled, so onItemClick indexes the same entries the rows
                                // show and notifyDataSetChanged redraws from the new data.
                                mlist = ordDelAdp.getList();
                                mlist.clear();
                                mlist.addAll(ordDelInfo.getApiParamObj());
                                ordDelAdp.notifyDataSetChanged();
                            }
                        } else {
                            ll_reflash.setRefreshing(false);
                            fl_no_result.setVisibility(View.VISIBLE);
                        }

                        // The full-screen loading view is hidden after any reply, whether or not
                        // it held data.
                        fl_loading.setVisibility(View.GONE);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ll_reflash.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initData() {
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        roleType = SPUtils.getInt(UIUtils.getContext(), "RoleType", -1);
        title.setText("订单成交");
        reqSureOrder();
    }

    /**
     * First load, called from initData. It handles the request and the adapter the same way as
     * longTimeOperation, but uses the loading overlay instead of the refresh spinner and shows a
     * toast on failure.
     */
    private void reqSureOrder() {
        if (mlist == null) {
            mlist = new ArrayList<>();
        }
        String strURL = String.format("http://server.example//api/CommonApi?API=OrderDealPeter&UserID=%s&Type=0",
                userID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ordDelInfo = JSON.parseObject(response, OrdDelInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ordDelInfo.getCount() != 0) {
                            fl_no_result.setVisibility(View.GONE);
                            if (ordDelAdp == null) {
                                mlist.addAll(ordDelInfo.getApiParamObj());
                                ordDelAdp = new MagOrdDelAdp(UIUtils.getContext(), mlist);
                                mLvOrder.setAdapter(ordDelAdp);
                            } else {
                                mlist = ordDelAdp.getList();
                                mlist.clear();
                                mlist.addAll(ordDelInfo.getApiParamObj());
                                ordDelAdp.notifyDataSetChanged();
                            }
                        } else {
                            fl_no_result.setVisibility(View.VISIBLE);
                        }
                        fl_loading.setVisibility(View.GONE);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                fl_loading.setVisibility(View.GONE);
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    @Override
    protected void initListener() {
        ll_left.setOnClickListener(this);
        mLvOrder.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back area registers this listener, so the switch needs just the one case.
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        // The row index i from the ListView is used directly on mlist, which stays in step with
        // the adapter's list after each refill.
        Intent intent = new Intent(UIUtils.getContext(), OrderDetialAct.class);
        intent.putExtra("Lable", ConstantValue.OrderFragment);
        orderInfoID = mlist.get(i).getOrderInfoID();
        tel = mlist.get(i).getCustormerTel();
        carModel = mlist.get(i).getCarModel();
        name = mlist.get(i).getCustomerName();
        //未读的订单标记为已读，并隐藏未读标记
        if (mlist.get(i).getIsRead() == 0) {
            SureRead(userID, "跟进中", mlist.get(i).getOrderInfoID());
            // The icon is looked up in the tapped row's own view and hidden at once, before
            // SureRead's reply arrives.
            iv_no_read = (ImageView)view.findViewById(R.id.iv_no_read);
            iv_no_read.setVisibility(View.GONE);
        }
        intent.putExtra("position", i);
        intent.putExtra("OrderInfoID", orderInfoID);
        intent.putExtra("CustomerID", customerID);
        intent.putExtra("Tel", tel);
        intent.putExtra("CarModel", carModel);
        intent.putExtra("Name", name);
        startActivity(intent);
    }

    /**
     * Reports one business item as read. UserID and BusinessId are joined into the URL as given,
     * while Remark fills the %s placeholder after Uri.encode because it holds Chinese text.
     */
    public void SureRead(String UserID, String Remark, String BusinessId) {
        String strURL = String.format("http://server.example//api/CommonApi?API=InfoReadPeter&UserID=" + UserID
                + "&Remark=%s&BusinessId=" + BusinessId, android.net.Uri.encode(Remark)); // 中文须编码
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The reply is parsed into sureLoseReadInfo; the tapped row's unread icon was
                // already hidden and does not depend on it.
                sureLoseReadInfo = com.alibaba.fastjson.JSON.parseObject(response, SureLoseReadInfo.class);
                if (sureLoseReadInfo.getApiParamObj().get(0).getIsok().equals("0")) {
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }
}
