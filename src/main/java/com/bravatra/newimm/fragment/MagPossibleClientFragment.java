/*
 * Lists possible clients for the sales person named in the hosting activity's intent, with
 * pull-to-refresh and tap-through to a detail screen. initView binds the views and reads SalesID,
 * name and the stored UserID. onStart calls reqDataBySale whenever the fragment starts; the first
 * time it does so through a post that also turns on the spinner. On a non-empty response
 * magPossibleData is replaced and the adapter is created or notified. Rows and item clicks both
 * read magPossibleData, so swapping it before notifyDataSetChanged keeps them aligned. A touch
 * listener enables the refresh layout only while the list is at its top.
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
import com.bravatra.newimm.bean.MagPossibleInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MagPossibleClientFragment extends BaseFragment {
    private ListView lv_possible_client;
    private MagPossibleInfo magPossibleInfo;
    List<MagPossibleInfo.ApiParamObjEntity> magPossibleData;
    private CustomPossibleClientAdapter customPossibleClientAdapter;
    private FrameLayout fl_no_result;
    String SalesID;
    String UserID;
    Intent intent;
    String name;
    private RefreshLayout rf_refresh;
    int page;
    /**
     * False until the first posted load runs; it selects the posted, spinner-showing path in
     * onStart.
     */
    private boolean isFirst;

    /**
     * Loading happens in onStart instead, so it repeats each time the fragment starts, such as on
     * return from the detail screen.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isFirst){
            // Posting runs the first load after the view is laid out, where setRefreshing(true)
            // can show the spinner.
            rf_refresh.post(new Runnable() {
                @Override
                public void run() {
                    rf_refresh.setRefreshing(true);
                    reqDataBySale();
                    isFirst = !isFirst;
                }
            });
        }else{
            reqDataBySale();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // 实现下拉刷新
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request starts one second after the pull; the spinner stays on until the
                // response or error handler turns it off.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        reqDataBySale();
                    }
                }, 1000);
            }
        });
        //listview滑动中与swiperefreshlayout发生冲突的处理机制
        lv_possible_client.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only move events are inspected; the refresh layout keeps its last enabled state
                // for other actions.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (lv_possible_client != null && rf_refresh != null && lv_possible_client.getChildAt(0) != null) {
                            Log.d("Measure", "listview.getListPaddingTop():"+lv_possible_client.getListPaddingTop()+" listview.getTop():"+lv_possible_client.getTop() +
                                    "listview.getChildAt(0).getTop():"+lv_possible_client.getChildAt(0).getTop());
                            // At top means the first row is position 0 and its top is not above
                            // the list padding. With padding 8, a child top of 8 enables refresh,
                            // and a child top of -20 disables it.
                            if (lv_possible_client.getFirstVisiblePosition() == 0 &&
                                    lv_possible_client.getChildAt(0).getTop() >= lv_possible_client.getListPaddingTop()) {
                                rf_refresh.setEnabled(true);
                                Log.d("TAG", "reach top!!!");
                            } else {
                                rf_refresh.setEnabled(false);
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the ListView, so normal scrolling still
                // works.
                return false;
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mag_possible_client, container,false);
        lv_possible_client = (ListView) view.findViewById(R.id.lv_possible_client);
        fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);
        // The hosting activity's intent supplies SalesID and name; a missing extra is null and
        // becomes the text "null" when concatenated into the URL.
        SalesID = getActivity().getIntent().getStringExtra("SalesID");
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        name = getActivity().getIntent().getStringExtra("name");

        rf_refresh = (RefreshLayout)view.findViewById(R.id.rf_refresh);
        rf_refresh.setColorSchemeResources(
                R.color.biaotilan, R.color.red, R.color.green);

        return view;
    }


    private void reqDataBySale(){
        if (magPossibleData == null){
            magPossibleData = new ArrayList<>();
        }

        // The query names a fixed API and passes the stored UserID and the SalesID from the
        // intent.
        String strURL = String.format("http://immnextstep.example//api/CommonApi?API=SalesInfoPossiblePeter&UserID="+UserID+"&SalesID="+SalesID);
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String s) {
                        magPossibleInfo = JSON.parseObject(s, MagPossibleInfo.class);
                        UIUtils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty result shows the no-result frame; magPossibleData and
                                // the adapter are left as they were.
                                if(magPossibleInfo.getApiParamObj().size() == 0){
                                    fl_no_result.setVisibility(View.VISIBLE);
                                }else{
                                    fl_no_result.setVisibility(View.GONE);
                                    // The adapter is created once and reused; later responses only
                                    // swap the list it reads and notify it.
                                    if (customPossibleClientAdapter == null){
                                        magPossibleData = magPossibleInfo.getApiParamObj();
                                        customPossibleClientAdapter = new CustomPossibleClientAdapter();
                                        lv_possible_client.setAdapter(customPossibleClientAdapter);
                                    }else{
                                        magPossibleData = magPossibleInfo.getApiParamObj();
                                        customPossibleClientAdapter.notifyDataSetChanged();
                                    }
                                    // The listener is reset after each non-empty response and
                                    // reads magPossibleData at click time, so position maps to the
                                    // current list.
                                    lv_possible_client.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                            intent = new Intent(UIUtils.getContext(), ClientDetailAct.class);
                                            intent.putExtra("CustomerID", magPossibleData.get(position).getCustomerID());
                                            intent.putExtra("SalerName", name);
                                            intent.putExtra("CarModel", magPossibleData.get(position).getCarModel());
                                            intent.putExtra("CreateTime", magPossibleData.get(position).getLastTime());
                                            startActivity(intent);
                                        }
                                    });
                                }
                                // The spinner is turned off on both the empty and non-empty paths,
                                // as it is in the error handler.
                                rf_refresh.setRefreshing(false);
                            }
                        });
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                rf_refresh.setRefreshing(false);
            }
        });
    }

    class CustomPossibleClientAdapter extends BaseAdapter {
        /**
         * A single holder field is shared, but every getView call reassigns it before use.
         */
        private ViewHolder holder;
        @Override
        public int getCount() {
            // magPossibleData is non-null here because reqDataBySale initializes it before the
            // adapter is created.
            return magPossibleData.size();
        }

        @Override
        public Object getItem(int i) {
            return magPossibleData.get(i);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A recycled row keeps its ViewHolder in the tag, so the findViewById lookups run only
            // for new rows.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.mag_listview_possible_client, null);
                holder.mTv_client_name = (TextView) view.findViewById(R.id.tv_client_name);
                holder.mTv_client_phoneNumber = (TextView) view.findViewById(R.id.tv_client_phoneNumber);
                holder.mTv_car_type = (TextView) view.findViewById(R.id.tv_car_type);
                holder.mTv_handle_time = (TextView) view.findViewById(R.id.tv_handle_time);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            if (magPossibleData.size() != 0){
                holder.mTv_client_name.setText(magPossibleData.get(position).getName());
                // Only 11-character numbers go through NumberUtils.parsePhoneNumber; any other
                // length is shown as received.
                if (magPossibleData.get(position).getTel().length() == 11){
                    holder.mTv_client_phoneNumber.setText(NumberUtils.parsePhoneNumber(magPossibleData.get(position).getTel()));
                }else{
                    holder.mTv_client_phoneNumber.setText(magPossibleData.get(position).getTel());
                }
                holder.mTv_car_type.setText(magPossibleData.get(position).getCarModel());
                // LastTime is passed through CommonUtil.changeTime for display, while the click
                // handler sends the raw value as CreateTime.
                holder.mTv_handle_time.setText(CommonUtil.changeTime(magPossibleData.get(position).getLastTime()));
            }
            return view ;
        }
    }

    static class ViewHolder {
        private TextView mTv_client_name;
        private TextView mTv_client_phoneNumber;
        private TextView mTv_car_type;
        private TextView mTv_handle_time;
    }
}
