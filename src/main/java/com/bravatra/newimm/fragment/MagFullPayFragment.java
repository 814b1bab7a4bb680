/*
 * Shows the current user's full-payment car orders in a list, with pull-to-refresh and an
 * empty-state frame. initData reads the user ID from SPUtils and posts the first load into
 * reqFullPayCar. That method fetches JSON with Volley, parses it with fastjson into FullPayment,
 * and on the main thread fills mFullPaylist behind a FullPaymentAdapter. Swipe refresh and a
 * "reLoad" preference flag checked in onStart both re-run the same request. Tapping a row opens
 * OrderDetialAct with that order's details, and for unread rows it first hides the unread marker
 * and sends a read-mark request.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.OrderDetialAct;
import com.bravatra.newimm.adapter.FullPaymentAdapter;
import com.bravatra.newimm.adapter.OrdDelAdp;
import com.bravatra.newimm.bean.FullPayInfo;
import com.bravatra.newimm.bean.FullPayment;
import com.bravatra.newimm.bean.OrdDelInfo;
import com.bravatra.newimm.bean.SureLoseReadInfo;
import com.bravatra.newimm.utils.ConstantValue;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class MagFullPayFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private FullPayInfo fullPayInfo;
    /**
     * Page counter: reset to 1 on swipe refresh and on a flagged reload in onStart, and raised
     * only by loadNextPage.
     */
    private int initIndex = 1;
    private TextView mFootLoad;
    private ListView mLvOrder;
    private FullPaymentAdapter fullPayAdapter;
    /**
     * Null until the first request creates it. Once the adapter exists, it is repointed to the
     * adapter's own list, so row taps index the same data the list shows.
     */
    private ArrayList<FullPayment.ApiParamObjEntity> mFullPaylist;
    private int roleType;
    private String userID;
    private String customerID;
    private SureLoseReadInfo sureLoseReadInfo;
    private String orderInfoID;
    private String name;
    private String carModel;
    private ImageView iv_no_read;
    private String tel;
    private boolean isRefreshing;
    private FrameLayout fl_no_result;

    private RefreshLayout rf_refresh;
    private OrdDelInfo ordDelInfo;

    private OrdDelAdp orderAdapter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against a
        // container.
        View view = View.inflate(UIUtils.getContext(), R.layout.frag_full_car,
                null);
        rf_refresh = (RefreshLayout) view.findViewById(R.id.rf_refresh);
        // Needs rf_refresh to be found first, because it only configures that view.
        setSwipeView();
        mLvOrder = (ListView) view.findViewById(R.id.lv_order);
        fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);

        return view;
    }

    private void setSwipeView() {
        rf_refresh.setColorSchemeResources(R.color.biaotilan,
                R.color.red, R.color.green);
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // After a one-second delay the load starts over: page 1, the "more" state is
                // cleared, and the list is dropped so reqFullPayCar builds a fresh one.
                rf_refresh.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        initIndex = 1;
                        rf_refresh.moreIsNull(false, 1); // 将判断状态值修改为false
                        mFullPaylist = null;
                        reqFullPayCar();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initData() {
        userID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        roleType = SPUtils.getInt(UIUtils.getContext(), "RoleType", -1);
        // Posting runs the first load after the view is attached, so the refresh spinner is shown
        // while the request runs.
        rf_refresh.post(new Runnable() {
            @Override
            public void run() {
                rf_refresh.setRefreshing(true);
                reqFullPayCar();
            }
        });


    }

    // Percent-encodes a query parameter value; null stays null
    private static String encodeParam(String value) {
        // A null value passes through unchanged rather than throwing.
        if (value == null) {
            return null;
        }
        try {
            // Form encoding turns spaces into '+' and reserved characters into %XX escapes, for
            // example "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so returning the raw value here is not
            // expected to happen.
            return value;
        }
    }

    /**
     * Shared by the first load, swipe refresh and onStart reload, and every caller turns the
     * spinner on before calling. Only the callbacks turn it off.
     */
    private void reqFullPayCar() {
        if (mFullPaylist == null) {
            mFullPaylist = new ArrayList<FullPayment.ApiParamObjEntity>();
        }
        String strURL = String.format("http://app.example/api/CommonApi?API=FullPaymentPeter&UserID=%s",
                encodeParam(userID));
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.json(response);
                // Parsing happens in the callback, and all view updates are then handed to the
                // main thread.
                FullPayment fullpayCarInfo = JSON.parseObject(response, FullPayment.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A count above zero swaps in the new rows. The first response creates the
                        // adapter around mFullPaylist, and later ones refill the adapter's list in
                        // place and notify it. A zero count only shows the empty frame and leaves
                        // any earlier rows in the list.
                        if (fullpayCarInfo.getCount() > 0) {
                            fl_no_result.setVisibility(View.GONE);
                            if (fullPayAdapter == null) {
                                mFullPaylist.addAll(fullpayCarInfo.getApiParamObj());
                                fullPayAdapter = new FullPaymentAdapter(UIUtils.getContext(), mFullPaylist);
                                mLvOrder.setAdapter(fullPayAdapter);
                            } else {
                                mFullPaylist = fullPayAdapter.getList();
                                mFullPaylist.clear();
                                mFullPaylist.addAll(fullpayCarInfo.getApiParamObj());
                                fullPayAdapter.notifyDataSetChanged();
                            }
                        } else {
                            fl_no_result.setVisibility(View.VISIBLE);
                        }
                        // Runs on both the rows branch and the empty branch, so the spinner always
                        // stops once a response arrives.
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the spinner stops and a toast is shown, and the current rows
                        // stay as they were.
                        rf_refresh.setRefreshing(false);
                        UIUtils.showToastSafe("网络请求失败");
                    }
                });
            }
        });
    }

    @Override
    public void onStart() { super.onStart();
        // The flag is cleared after it is read, so one set flag triggers at most one reload.
        boolean reLoad = SPUtils.getBoolean(UIUtils.getContext(),
                "reLoad", false);
        if (reLoad) {
            // A null list means the first load has not started yet. A running refresh is not
            // started a second time.
            if (mFullPaylist != null && !rf_refresh.isRefreshing()) {
                rf_refresh.setRefreshing(true);
                reqFullPayCar();
            }
            initIndex = 1;
            SPUtils.saveBoolean(UIUtils.getContext(), "reLoad", false);

        }
    }
    private void reqSureOrder() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void loadNextPage() {
        initIndex++;
    }

    @Override
    public void initListener() {
        super.initListener();
        mLvOrder.setOnItemClickListener(this);
        mLvOrder.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_MOVE is acted on, and other actions fall through to default.
                switch (event.getAction()) {
                    default:
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        if (mLvOrder == null || rf_refresh == null
                                || mLvOrder.getChildAt(0) == null)
                            break;
                        Log.d("Measure", "listview.getListPaddingTop():"
                                + mLvOrder.getListPaddingTop() + " listview.getTop():"
                                + mLvOrder.getTop() + "listview.getChildAt(0).getTop():"
                                + mLvOrder.getChildAt(0).getTop());

                        // Only allow pull-to-refresh while the list is scrolled to the top
                        if (mLvOrder.getFirstVisiblePosition() == 0
                                && mLvOrder.getChildAt(0).getTop() >= mLvOrder
                                .getListPaddingTop()) {
                            rf_refresh.setEnabled(true);
                            Log.d("TAG", "reach top!!!");
                        } else {
                            rf_refresh.setEnabled(false);
                        }
                        break;// ACTION_MOVE
                    }
                }
                // Returning false leaves the touch to the ListView, so scrolling and item clicks
                // still work.
                return false;
            }
        });
    }

    /**
     * Sends a read-mark request for one business item, with all three values URL-encoded into the
     * query. The parsed reply is stored in sureLoseReadInfo.
     */
    public void SureRead(String UserID, String Remark, String BusinessId) {
        String strURL = "http://app.example" +
                "//api/CommonApi?API=InfoReadPeter&UserID=" + encodeParam(UserID) +
                "&Remark=" + encodeParam(Remark) + "&BusinessId=" + encodeParam(BusinessId);
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                sureLoseReadInfo = JSON.parseObject(response, SureLoseReadInfo.class);
                // Reads the Isok flag of the first object in the reply.
                if (sureLoseReadInfo.getApiParamObj().get(0).getIsok().equals("0")) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        final Intent intent = new Intent(mContext, OrderDetialAct.class);
        // Tags the detail screen with this fragment's constant so it can tell where it was opened
        // from.
        intent.putExtra("Lable", ConstantValue.FullPayFragment);
        // Numbers of exactly 11 characters go through NumberUtils.parsePhoneNumber, and any other
        // length is passed on unchanged.
        if (mFullPaylist.get(position).getCustormerTel().length() == 11) {
            tel = NumberUtils.parsePhoneNumber(mFullPaylist.get(position)
                    .getCustormerTel());
        } else {
            tel = mFullPaylist.get(position).getCustormerTel();
        }
        orderInfoID = mFullPaylist.get(position).getOrderInfoID();
        name = mFullPaylist.get(position).getCustomerName();
        carModel = mFullPaylist.get(position).getCarModel();
        // An IsRead value of "0" marks an unread row. Its marker is hidden in the tapped view
        // right away, before the read request is sent.
        if (mFullPaylist.get(position).getIsRead().equals("0")) {
            iv_no_read = (ImageView) view.findViewById(R.id.iv_no_read);
            iv_no_read.setVisibility(View.GONE);
            SureRead(userID, "全款提车", mFullPaylist.get(position)
                    .getOrderInfoID());
        }
        // The values taken from the tapped row are passed under these keys, with Tel holding the
        // number as possibly reformatted above.
        intent.putExtra("CarModel", carModel);
        intent.putExtra("OrderInfoID", orderInfoID);
        intent.putExtra("Name", name);
        intent.putExtra("Tel", tel);
        UIUtils.startActivity(intent);
    }


}
