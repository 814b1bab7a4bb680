/*
 * Loads the customers served by one salesperson and shows them in a pull-to-refresh ListView. The
 * salesperson ID and display name come from the host activity's intent, and the user ID comes from
 * SPUtils. reqDataBySale sends the two IDs to a CommonApi call and parses the JSON with fastjson.
 * On the main thread it then points magTenuerClientData at the parsed rows, and the inner adapter
 * reads that field on every call. A request runs on each onStart and after every pull-down, and
 * tapping a row opens ClientDetailAct with that customer's ID, car model and last time.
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
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.ClientDetailAct;
import com.bravatra.newimm.bean.MagTenuerClientInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 销售管理中 服务客户人数网络请求
 */

public class MagTenuerClientFragment extends BaseFragment {

    private ListView lv_tenuer_client;
    String SalesID;
    Intent intent;
    String UserID;
    String name;
    private CustomTenuerClientAdapter customTenuerClientAdapter;
    /**
     * Rows read by the adapter and the item-click listener; each successful non-empty response
     * replaces this reference with the parsed list rather than editing the old one.
     */
    List<MagTenuerClientInfo.ApiParamObjEntity> magTenuerClientData;
    private MagTenuerClientInfo magTenuerClientInfo;
    private RefreshLayout rf_refresh;
    private FrameLayout fl_no_result;
    int page;

    /**
     * Requests the list every time the fragment starts, so coming back from ClientDetailAct or
     * another activity reloads it.
     */
    @Override
    public void onStart() {
        super.onStart();
        reqDataBySale();
    }

    @Override
    public void initData() {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mag_tenuer_client, container, false);
        // Either extra may be absent; encodeParam then sends the text "null" for it rather than
        // failing.
        SalesID = getActivity().getIntent().getStringExtra("SalesID");
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        name = getActivity().getIntent().getStringExtra("name");
        fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);
        lv_tenuer_client = (ListView) view.findViewById(R.id.lv_tenuer_client);
        rf_refresh = (RefreshLayout) view.findViewById(R.id.rf_refresh);
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a one-second pause the spinner is set again and the request is sent; the
                // spinner is cleared in whichever response callback runs.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        reqDataBySale();
                    }
                }, 1000);
            }
        });
        return view;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Keeps pull-to-refresh enabled only while the list is scrolled to its very top, so a
        // downward drag inside the list scrolls it instead of refreshing; returning false leaves
        // the event to the ListView's own scrolling.
        lv_tenuer_client.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Before any row is laid out there is no child to measure, so the enabled
                    // state is left as it was.
                    if (lv_tenuer_client == null || rf_refresh == null || lv_tenuer_client.getChildAt(0) == null) {
                        //Do nothing
                    } else {
                        //----------到达listview的头部----------
                        Log.d("Measure", "listview.getListPaddingTop():" + lv_tenuer_client.getListPaddingTop() + " listview.getTop():" + lv_tenuer_client.getTop() + "listview.getChildAt(0).getTop():" + lv_tenuer_client.getChildAt(0).getTop());
                        // Top means the first adapter row is visible and its view is not above the
                        // list's top padding; with padding 0, a first child at top 0 enables
                        // refresh and one at -12 disables it.
                        if (lv_tenuer_client.getFirstVisiblePosition() == 0 && lv_tenuer_client.getChildAt(0).getTop() >= lv_tenuer_client.getListPaddingTop()) {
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

    /**
     * Creates an empty list on the first call so magTenuerClientData is not null before any
     * response arrives.
     */
    private void reqDataBySale() {
        if (magTenuerClientData == null) {
            magTenuerClientData = new ArrayList<>();
        }
        // Both query values are URL-encoded so a space or '&' in an ID cannot split the query
        // string.
        String strURL = String.format("http://api.example//api/CommonApi?API=SalesInfoHasPeter" + "&UserID=%s&SalesID=%s", encodeParam(UserID), encodeParam(SalesID));
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                magTenuerClientInfo = JSON.parseObject(s, MagTenuerClientInfo.class);
                //填充ListView的数据适配器
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {

                        // An empty result only shows the no-result panel; the adapter and any rows
                        // from an earlier load stay as they were.
                        if (magTenuerClientInfo.getApiParamObj().size() == 0) {
                            fl_no_result.setVisibility(View.VISIBLE);
                        } else {

                            fl_no_result.setVisibility(View.GONE);

                            // The adapter is created and attached once; later loads repoint
                            // magTenuerClientData and notify, which works because the adapter
                            // reads the field on each call, not a copy of it.
                            if (customTenuerClientAdapter == null) {
                                magTenuerClientData = magTenuerClientInfo.getApiParamObj();
                                customTenuerClientAdapter = new CustomTenuerClientAdapter();
                                lv_tenuer_client.setAdapter(customTenuerClientAdapter);
                            } else {
                                magTenuerClientData = magTenuerClientInfo.getApiParamObj();
                                customTenuerClientAdapter.notifyDataSetChanged();
                            }

                            // Set again on each load; the listener reads magTenuerClientData at
                            // click time, so the position indexes the rows currently shown.
                            lv_tenuer_client.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    intent = new Intent(UIUtils.getContext(), ClientDetailAct.class);
                                    intent.putExtra("CustomerID", magTenuerClientData.get(position).getCustomerID());
                                    intent.putExtra("SalerName", name);
                                    intent.putExtra("CarModel", magTenuerClientData.get(position).getCarModel());
                                    intent.putExtra("CreateTime", magTenuerClientData.get(position).getLastTime());
                                    startActivity(intent);
                                }
                            });
                        }

                        // Cleared here and in the error listener so the spinner stops whether or
                        // not the request succeeds.
                        rf_refresh.setRefreshing(false);

                    }
                });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                rf_refresh.setRefreshing(false);
            }
        });
    }

    /**
     * String.valueOf maps null to "null", so a missing value is sent as that word; UTF-8 is a
     * charset every Java platform must support, so the catch is not expected to run.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Holds no list of its own: count, items and row views all read the fragment's
     * magTenuerClientData.
     */
    class CustomTenuerClientAdapter extends BaseAdapter {

        /**
         * Holder of the row being bound; getView reassigns it before use, so nothing carries over
         * from one row to the next.
         */
        private ViewHolder holder;

        @Override
        public int getCount() {
            return magTenuerClientData.size();
        }

        @Override
        public Object getItem(int i) {
            return magTenuerClientData.get(i);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            // A recycled row already carries its ViewHolder as its tag, so findViewById runs only
            // when a row is first inflated.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(UIUtils.getContext(), R.layout.mag_listview_tenure_client, null);
                holder.mTv_client_name = (TextView) view.findViewById(R.id.tv_client_name);
                holder.mTv_client_phoneNumber = (TextView) view.findViewById(R.id.tv_client_phoneNumber);
                holder.mTv_car_type = (TextView) view.findViewById(R.id.tv_car_type);
                holder.mTv_handle_time = (TextView) view.findViewById(R.id.tv_handle_time);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            if (magTenuerClientData.size() != 0) {
                holder.mTv_client_name.setText(magTenuerClientData.get(position).getName());
                // Only 11-character numbers go through NumberUtils.parsePhoneNumber; a number of
                // any other length is shown exactly as received.
                if ((magTenuerClientData.get(position).getTel().length() == 11)) {
                    holder.mTv_client_phoneNumber.setText(NumberUtils.parsePhoneNumber(magTenuerClientData.get(position).getTel()));
                } else {
                    holder.mTv_client_phoneNumber.setText(magTenuerClientData.get(position).getTel());
                }
                holder.mTv_car_type.setText(magTenuerClientData.get(position).getCarModel());
                // The last time is passed through CommonUtil.changeTime before it is displayed.
                holder.mTv_handle_time.setText(CommonUtil.changeTime(magTenuerClientData.get(position).getLastTime()));
            }
            return view;
        }
    }

    static class ViewHolder {
        private TextView mTv_client_name;
        private TextView mTv_client_phoneNumber;
        private TextView mTv_car_type;
        private TextView mTv_handle_time;
    }

}
