/*
 * Lists the user's full-payment vehicle pickup orders and opens an order's detail on tap. The data
 * is refetched in every onStart, so returning from the detail screen reloads the list. The reply
 * is parsed in the response callback into fullPayment, and the views are then updated inside
 * runInMainThread. Its entries are copied into mFullPaylist for the adapter, while item clicks
 * index fullPayment itself by position. Clicking an unread entry also sends a mark-as-read request
 * through SureRead before the detail screen starts.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.adapter.FullPaymentAdapter;
import com.bravatra.newimm.bean.FullPayment;
import com.bravatra.newimm.bean.SureLoseReadInfo;
import com.bravatra.newimm.utils.ConstantValue;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;

import java.util.ArrayList;

/**
 * 功能:全款提车
 */
public class FullPayCarAct extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View ll_left;
    private ListView mLvFullPay;
    private String userID;
    private FrameLayout fl_no_result;
    private FullPayment fullPayment;
    /**
     * Starts empty. The first non-empty response fills it and hands it to the new adapter; later
     * responses clear and refill the list the adapter returns from getList().
     */
    private ArrayList<FullPayment.ApiParamObjEntity> mFullPaylist = new ArrayList<FullPayment.ApiParamObjEntity>();
    private FullPaymentAdapter fullPaymentAdapter;
    private SureLoseReadInfo sureLoseReadInfo;
    private String tel;
    private String orderInfoID;
    private String name;
    private String carModel;

    @Override
    protected void initView() {
        setContentView(R.layout.act_full_pay_car);
        mLvFullPay = (ListView) findViewById(R.id.lv_full_pay);
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);
        ll_left = findViewById(R.id.ll_left);
    }

    @Override
    protected void initData() {
        mTvBarTitle.setText("全款提车");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read on each start, so a changed stored UserID is picked up before the request.
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        reqNetData();
    }

    private void reqNetData() {
        String strURL = String.format("http://sales-api.example//api/CommonApi?API=FullPaymentPeter" + "&UserID=%s", userID);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String s) {
                fullPayment = JSON.parseObject(s, FullPayment.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Empty result: show the no-result view and empty the adapter's list so
                        // stale rows disappear; if no adapter exists yet, there is nothing to
                        // clear.
                        if (fullPayment.getApiParamObj().size() == 0) {
                            fl_no_result.setVisibility(View.VISIBLE);
                            if (fullPaymentAdapter != null) {
                                fullPaymentAdapter.getList().clear();
                                fullPaymentAdapter.notifyDataSetChanged();
                            }
                        } else {
                            fl_no_result.setVisibility(View.GONE);
                            if (fullPaymentAdapter == null) {
                                mFullPaylist.addAll(fullPayment.getApiParamObj());
                                fullPaymentAdapter = new FullPaymentAdapter(UIUtils.getContext(), mFullPaylist);
                                mLvFullPay.setAdapter(fullPaymentAdapter);

                            } else {
                                // Refills in place and notifies, rather than creating a new
                                // adapter.
                                mFullPaylist = fullPaymentAdapter.getList();
                                mFullPaylist.clear();
                                mFullPaylist.addAll(fullPayment.getApiParamObj());
                                fullPaymentAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initListener() {
        mLvFullPay.setOnItemClickListener(this);
        ll_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(FullPayCarAct.this, OrderDetialAct.class);
        intent.putExtra("Lable", ConstantValue.FullPayFragment);
        // Positions line up with fullPayment's entries because the displayed list was copied from
        // the same response in the same order. An 11-character number is reformatted with
        // NumberUtils.parsePhoneNumber; other lengths pass through unchanged.
        if (fullPayment.getApiParamObj().get(position).getCustormerTel().length() == 11) {
            tel = NumberUtils.parsePhoneNumber(fullPayment.getApiParamObj().get(position).getCustormerTel());
        } else {
            tel = fullPayment.getApiParamObj().get(position).getCustormerTel();
        }
        orderInfoID = fullPayment.getApiParamObj().get(position).getOrderInfoID();
        name = fullPayment.getApiParamObj().get(position).getCustomerName();
        carModel = fullPayment.getApiParamObj().get(position).getCarModel();
        // Only entries whose IsRead is "0" trigger the mark-as-read request, with the entry's
        // OrderInfoID as the business ID.
        if (fullPayment.getApiParamObj().get(position).getIsRead().equals("0")) {
            SureRead(userID, "全款提车", fullPayment.getApiParamObj().get(position).getOrderInfoID());
        }
        intent.putExtra("CarModel", carModel);
        intent.putExtra("OrderInfoID", orderInfoID);
        intent.putExtra("Name", name);
        intent.putExtra("Tel", tel);
        UIUtils.startActivity(intent);
    }

    /**
     * Sends a read receipt for one business record. UserID and BusinessId are concatenated
     * directly into the query, while Remark goes through the %s placeholder after encoding. The
     * loaded list is not changed locally.
     */
    public void SureRead(String UserID, String Remark, String BusinessId) {
        String strURL = String.format("http://sales-api.example//api/CommonApi?API=InfoReadPeter&UserID="
                + UserID + "&Remark=%s&BusinessId=" + BusinessId, android.net.Uri.encode(Remark)); // 中文须编码
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                sureLoseReadInfo = JSON.parseObject(s, SureLoseReadInfo.class);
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
