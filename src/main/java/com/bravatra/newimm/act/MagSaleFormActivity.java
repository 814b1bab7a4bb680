/*
 * Shows today's per-employee report for the logged-in user: each row has a name and four counts,
 * and a history link. initData reads UserID from SPUtils, wires pull-to-refresh and posts a first
 * load. reqDataBySale fetches the JSON and parses it with fastjson into MagSaleFormInfo. It then
 * replaces the magSaleFormData reference, which CustomSaleFormAdapter reads on every call. A touch
 * listener on the list turns pull-to-refresh on only while the list sits at its top. Tapping a
 * row's history link opens SaleHistoryActivity for that row's ID.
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
import com.bravatra.newimm.bean.MagSaleFormInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工报表
 */
public class MagSaleFormActivity extends BaseActivity implements View.OnClickListener {
    private View ll_Back;
    private TextView tv_title;
    private ListView lv_sales_form;
    private RefreshLayout rf_refresh;
    private FrameLayout fl_no_result;
    Intent intent;
    String SalesID;
    String UserID;
    /**
     * The adapter has no list of its own and reads this field on every call, so pointing it at a
     * new list and calling notifyDataSetChanged is enough to redraw.
     */
    List<MagSaleFormInfo.ApiParamObjBean> magSaleFormData;
    MagSaleFormInfo magSaleFormInfo;
    CustomSaleFormAdapter customSaleFormAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mag_sale_form);
        ll_Back = (View) findViewById(R.id.ll_left);
        tv_title = (TextView) findViewById(R.id.title);
        lv_sales_form = (ListView) findViewById(R.id.lv_sales_form);//报表。
        fl_no_result = (FrameLayout) findViewById(R.id.fl_no_result);//无结果。
        rf_refresh = (RefreshLayout) findViewById(R.id.rf_refresh);//刷新。
    }

    @Override
    protected void initData() {
        tv_title.setText("员工报表(今日)");//标题。
        intent = getIntent();
        SalesID = intent.getStringExtra("SalesID");
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        // A pull waits 1500 ms before requesting. setRefreshing(true) keeps the spinner up until
        // the response handler or the error listener turns it off.
        rf_refresh.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        reqDataBySale();
                    }
                }, 1500);
            }
        });
        // Posted rather than called directly, so the first spinner and request run from the view's
        // message queue after initData returns.
        rf_refresh.post(new Runnable() {
            @Override
            public void run() {
                rf_refresh.setRefreshing(true);
                reqDataBySale();
            }
        });
    }

    @Override
    protected void initListener() {
        ll_Back.setOnClickListener(this);
        // On every move event, the refresh gesture is enabled only when item 0 is visible and its
        // top has not scrolled above the list padding. With a padding of 8, a child top of 8
        // enables it and a child top of -20 disables it. Returning false lets the ListView still
        // scroll.
        lv_sales_form.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // While the list has no rows, getChildAt(0) is null and the enabled state is
                    // left as it was.
                    if(lv_sales_form != null && rf_refresh != null && lv_sales_form.getChildAt(0) != null)
                    {
                        Log.d("Measure", "listview.getListPaddingTop():" + lv_sales_form.getListPaddingTop() + " listview.getTop():" + lv_sales_form.getTop()+ "listview.getChildAt(0).getTop():" + lv_sales_form.getChildAt(0).getTop());
                        if(lv_sales_form.getFirstVisiblePosition() == 0 &&
                                lv_sales_form.getChildAt(0).getTop() >= lv_sales_form.getListPaddingTop())
                        {
                            rf_refresh.setEnabled(true);
                            Log.d("TAG", "reach top!!!");
                        }

                        else
                            rf_refresh.setEnabled(false);
                    }
                }

                return false;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                // Finishes only when CommonUtil.isFastDoubleClick returns false, so a burst of
                // taps does not act twice.
                if (!CommonUtil.isFastDoubleClick())
                    finish();
                break;
            default:
                break;
        }
    }

    /**
     * 请求
     */
    private void reqDataBySale() {
        // Gives the field a non-null value before the first response; a non-empty response
        // replaces this list anyway.
        if (magSaleFormData == null) {
            magSaleFormData = new ArrayList<>();
        }

        // The query carries only the UserID read from preferences.
        String strURL = String.format("http://backend.example//api/CommonApi?API=ManGetsalesTodayData_Robin&UserID=" + UserID);
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                magSaleFormInfo = JSON.parseObject(s, MagSaleFormInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result shows the no-result panel but does not touch
                        // magSaleFormData, so rows from an earlier load stay in the adapter.
                        if(magSaleFormInfo.getApiParamObj().size() == 0){
                            fl_no_result.setVisibility(View.VISIBLE);
                        }else{
                            fl_no_result.setVisibility(View.GONE);
                            // The first non-empty response creates and attaches the adapter. Later
                            // ones swap in the new list and notify the existing adapter.
                            if (customSaleFormAdapter == null) {
                                magSaleFormData = magSaleFormInfo.getApiParamObj();
                                customSaleFormAdapter = new CustomSaleFormAdapter();
                                lv_sales_form.setAdapter(customSaleFormAdapter);
                            } else {
                                magSaleFormData = magSaleFormInfo.getApiParamObj();
                                customSaleFormAdapter.notifyDataSetChanged();
                            }
                        }
                        // Runs for both the empty and the non-empty branch, so the spinner always
                        // stops after a parsed response.
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                    // On a failed request the spinner stops and the list keeps whatever it last
                    // showed.
                    rf_refresh.setRefreshing(false);
            }
        });
    }

    /**
     * 报表显示。
     */
    class CustomSaleFormAdapter extends BaseAdapter {
        @Override
        public int getCount() {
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
            CustomSaleFormAdapter.ViewHolder viewHolder;
            // Inflates and looks up the child views only for a new row. Recycled rows reuse the
            // ViewHolder stored in the tag.
            if (convertView == null) {
                viewHolder = new CustomSaleFormAdapter.ViewHolder();
                convertView = View.inflate(UIUtils.getContext(), R.layout.listview_mag_sale_form, null);
                //初始化控件。
                viewHolder.mTv_sale_name = (TextView) convertView.findViewById(R.id.tv_sale_name);//销售名字
                viewHolder.mReceive_num = (TextView) convertView.findViewById(R.id.receive_num);//接收
                viewHolder.mFollow_num = (TextView) convertView.findViewById(R.id.follow_num);//跟进
                viewHolder.mTurnover_num = (TextView) convertView.findViewById(R.id.turnover_num);//成交
                viewHolder.mLose_num = (TextView) convertView.findViewById(R.id.lose_num);//战败
                viewHolder.mLl_history_data = (LinearLayout) convertView.findViewById(R.id.ll_history_data);//查看历史。
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CustomSaleFormAdapter.ViewHolder) convertView.getTag();
            }
            //填充数据。
            viewHolder.mTv_sale_name.setText(magSaleFormData.get(position). getRealName());
            viewHolder.mReceive_num.setText(String.valueOf(magSaleFormData.get(position).getRecCount()));
            viewHolder.mFollow_num.setText(String.valueOf(magSaleFormData.get(position).getTracCount()));
            viewHolder.mTurnover_num.setText(String.valueOf(magSaleFormData.get(position). getDealCount()));
            viewHolder.mLose_num.setText(String.valueOf(magSaleFormData.get(position).getDefeatCount()));
            // The listener is set again on every bind, so a recycled row opens the history for the
            // position it now shows, not the one it was first made for.
            viewHolder.mLl_history_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Overwrites the activity's intent field, which until now held the intent from
                    // getIntent.
                    intent = new Intent(UIUtils.getContext(),SaleHistoryActivity.class);
                    // The row's ID is sent under the key SalesID, the same key this screen reads
                    // from its own intent.
                    intent.putExtra("SalesID",magSaleFormData.get(position).getID());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            private TextView mTv_sale_name;//销售人员名字
            private TextView mReceive_num;//接收
            private TextView mFollow_num;//跟进
            private TextView mTurnover_num;//成交
            private TextView mLose_num;//战败
            private LinearLayout mLl_history_data;//查看历史
        }
    }
}
