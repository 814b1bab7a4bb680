/*
 * Lists today's follow-up counts for each sales consultant, with pull-to-refresh. initData sets
 * the title, reads SalesID and UserID, sets up the refresh listener and posts a first load.
 * reqDataBySale fetches JSON through volleyReqSure and parses it with fastjson. On the main thread
 * it then shows the empty view or swaps in the new list and creates or refreshes the adapter. A
 * touch listener allows refresh only while the list is at its top. Tapping a row's history area
 * opens ReturnVisitHistoryActivity for that row's SalesID.
 */
package com.bravatra.newimm.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.bean.ReturnVisitInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ReturnVisitActivity extends BaseActivity implements View.OnClickListener {


    private View ll_Back;

    private TextView tv_title;
    private ListView lv_sales_returnVisit;

    private FrameLayout fl_no_result;
    private RefreshLayout rf_refresh;

    Intent intent;
    String SalesID;
    String UserID;

    CustomSaleReturnVisitAdapter customSaleReturnVisitAdapter;
    List<ReturnVisitInfo.ApiParamObjBean> magSaleFormData;
    ReturnVisitInfo magSaleFormInfo;

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_return_visit);
        ll_Back = findViewById(R.id.ll_left);

        tv_title = (TextView) findViewById(R.id.title);
        lv_sales_returnVisit = (ListView) findViewById(R.id.lv_sales_returnVisit);
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);

        rf_refresh = (RefreshLayout) this.findViewById(R.id.rf_refresh);

    }


    @Override
    protected void initData() {
        tv_title.setText("跟进管理");
        intent = getIntent();
        // SalesID comes from the launching intent; UserID comes from shared preferences and is
        // empty if nothing is stored.
        SalesID = intent.getStringExtra("SalesID");
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");

        //下拉刷新
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        //设置下拉刷新监听
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //加载数据
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //设置刷新为true
                        rf_refresh.setRefreshing(true);
                        reqDataBySale();
                    }
                }, 1000);
            }
        });
        //主动加载下拉刷新
        rf_refresh.post(new Runnable() {
            @Override
            public void run() {
                //设置刷新为true
                rf_refresh.setRefreshing(true);
                reqDataBySale();
            }
        });

    }



    @Override
    protected void initListener() {
        ll_Back.setOnClickListener(this);

        lv_sales_returnVisit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (lv_sales_returnVisit != null && rf_refresh != null && lv_sales_returnVisit.getChildAt(0) != null) {
                        Log.d("Measure", "listview.getListPaddingTop():" + lv_sales_returnVisit.getListPaddingTop() + " listview.getTop():" + lv_sales_returnVisit.getTop() + "listview.getChildAt(0).getTop():" + lv_sales_returnVisit.getChildAt(0).getTop());
                        // The list counts as at its top only when row 0 is visible and its top
                        // edge is at or below the list's top padding. Refresh is enabled only
                        // then, so pulling down lower in the list scrolls it instead.
                        if (lv_sales_returnVisit.getFirstVisiblePosition() == 0 && lv_sales_returnVisit.getChildAt(0).getTop() >= lv_sales_returnVisit.getListPaddingTop()) {
                            rf_refresh.setEnabled(true);
                            Log.d("TAG", "reach top!!!");
                        } else {
                            rf_refresh.setEnabled(false);
                        }
                    }
                }
                // Returning false lets the ListView still handle the touch and scroll.
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.ll_left:
                // finish runs only when CommonUtil does not report a fast repeated click, so a
                // double tap doesn't close two screens.
                if (CommonUtil.isFastDoubleClick() == false) {
                    finish();
                }
                break;


        }
    }

    /**
     * 获取销售顾问的跟进数据
     */
    private void reqDataBySale() {
        // Makes sure the list field is not null before any response comes in.
        if (magSaleFormData == null) {
            magSaleFormData = new ArrayList<>();
        }
        // The request asks for today's follow-up data filtered by the UserID read in initData.
        String strURL = String.format("http://immnextstep.example/api/CommonApi?API=GetSalesTodayFollowUp&UserID=" + UserID);
        volleyReqSure(strURL,rf_refresh,new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                //解析数据
                magSaleFormInfo = JSON.parseObject(s, ReturnVisitInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result shows the no-result overlay but leaves the earlier list
                        // data and adapter as they were.
                        if (magSaleFormInfo.getApiParamObj().size() == 0) {
                            fl_no_result.setVisibility(View.VISIBLE);
                        } else {
                            fl_no_result.setVisibility(View.GONE);
                            // The field is replaced by the new list. The adapter reads this field
                            // on every call, so notifyDataSetChanged is enough to show it.
                            magSaleFormData = magSaleFormInfo.getApiParamObj();
                            // The first non-empty response creates and attaches the adapter, and
                            // later responses only notify it.
                            if (customSaleReturnVisitAdapter == null) {
                                customSaleReturnVisitAdapter = new CustomSaleReturnVisitAdapter();
                                lv_sales_returnVisit.setAdapter(customSaleReturnVisitAdapter);
                            } else {
                                customSaleReturnVisitAdapter.notifyDataSetChanged();
                            }
                        }
                        // The spinner stops in both branches once the UI has been updated.
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error only the spinner stops, and the list keeps its old contents.
                rf_refresh.setRefreshing(false);
            }
        });
    }

    /**
     * 列表数据的适配器
     */
    class CustomSaleReturnVisitAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Count and items come from the activity's magSaleFormData field, so they follow
            // whatever list the last response stored.
            return magSaleFormData.size();
        }

        @Override
        public Object getItem(int position) {
            return magSaleFormData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row view is inflated only when none is recycled. Its child views are cached in
            // a ViewHolder tag so reused rows skip the findViewById calls.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(UIUtils.getContext(), R.layout.listview_mag_sale_return_visit, null);
                viewHolder.mTv_sale_name = (TextView) convertView.findViewById(R.id.tv_sale_name);
                viewHolder.mReceive_num = (TextView) convertView.findViewById(R.id.receive_num);
                viewHolder.mFollow_num = (TextView) convertView.findViewById(R.id.follow_num);
                viewHolder.mTurnover_num = (TextView) convertView.findViewById(R.id.turnover_num);
                viewHolder.mLl_history_data = (LinearLayout) convertView.findViewById(R.id.ll_history_data);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.mTv_sale_name.setText(magSaleFormData.get(position).getRealName());
            // The three counts are numbers, so they are turned into text first. A bare int passed
            // to setText would be read as a resource id.
            viewHolder.mReceive_num.setText(String.valueOf(magSaleFormData.get(position).getTotal()));
            viewHolder.mFollow_num.setText(String.valueOf(magSaleFormData.get(position).getFTotal()));
            viewHolder.mTurnover_num.setText(String.valueOf(magSaleFormData.get(position).getUTotal()));

            // The listener is set again on every bind, so a recycled row opens the SalesID of the
            // position it now shows.
            viewHolder.mLl_history_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This reuses the activity's intent field and replaces the launch intent that
                    // field held before.
                    intent = new Intent(UIUtils.getContext(), ReturnVisitHistoryActivity.class);
                    intent.putExtra("SalesID", magSaleFormData.get(position).getSalesID());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Holds the row's child views so they are looked up once per inflated row.
         */
        class ViewHolder {

            private TextView mTv_sale_name;
            private TextView mReceive_num;
            private TextView mFollow_num;
            private TextView mTurnover_num;
            private LinearLayout mLl_history_data;
        }
    }


}
