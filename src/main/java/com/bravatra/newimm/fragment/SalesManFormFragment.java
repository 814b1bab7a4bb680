/*
 * Lists today's per-salesperson counts for the stored user. initData posts an initial spinner and
 * request, and a pull-to-refresh repeats them after a 1.5-second delay. Each successful response
 * refills the shared list magSaleFormData in place, and the inner adapter reads from that list.
 * The empty-result frame is shown when the response list is empty. A touch listener enables
 * pulling only while the list is at its very top, and each row's history area opens the history
 * screen for that salesperson's ID.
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
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.SaleHistoryActivity;
import com.bravatra.newimm.bean.MagSaleFormInfo;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售员报表 (MagWorkFormActivity第1页): 门店每个销售员今日的接待、跟进、成交、战败数,
 * "查看历史"进入该销售员的历史报表. 与MagSaleFormActivity(员工报表)同一数据.
 */
public class SalesManFormFragment extends BaseFragment {
    private ListView lv_sales_form;
    private RefreshLayout rf_refresh;
    private FrameLayout fl_no_result;
    String UserID;
    /**
     * The one list the adapter reads. It is cleared and refilled but never replaced, which is what
     * lets notifyDataSetChanged show new data.
     */
    List<MagSaleFormInfo.ApiParamObjBean> magSaleFormData = new ArrayList<>();
    MagSaleFormInfo magSaleFormInfo;
    /**
     * Created lazily on the first response and attached to the list; later responses only notify
     * it.
     */
    CustomSaleFormAdapter customSaleFormAdapter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_man_form, container, false);
        lv_sales_form = (ListView) view.findViewById(R.id.lv_sales_form);
        fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);
        rf_refresh = (RefreshLayout) view.findViewById(R.id.rf_refresh);
        return view;
    }

    @Override
    public void initData() {
        UserID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        // Posting defers the spinner and first request until the view's message queue runs them,
        // after this view has been attached.
        rf_refresh.post(new Runnable() {
            @Override
            public void run() {
                rf_refresh.setRefreshing(true);
                reqDataBySale();
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request starts 1500 ms after the pull, and the spinner stays on throughout.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        reqDataBySale();
                    }
                }, 1500);
            }
        });
        lv_sales_form.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // With no rows there is no first child, so the enabled state stays as it was.
                    if (lv_sales_form != null && rf_refresh != null && lv_sales_form.getChildAt(0) != null) {
                        Log.d("Measure", "listview.getListPaddingTop():" + lv_sales_form.getListPaddingTop() + " listview.getTop():" + lv_sales_form.getTop() + "listview.getChildAt(0).getTop():" + lv_sales_form.getChildAt(0).getTop());
                        // Pulling is enabled only at the very top. For example, row 0 with top 0
                        // and list padding 0 enables it; row 0 scrolled to top -20, or any later
                        // first row, disables it.
                        if (lv_sales_form.getFirstVisiblePosition() == 0
                                && lv_sales_form.getChildAt(0).getTop() >= lv_sales_form.getListPaddingTop()) {
                            rf_refresh.setEnabled(true);
                        } else {
                            rf_refresh.setEnabled(false);
                        }
                    }
                }
                // Returning false leaves the touch to the ListView, so scrolling still works.
                return false;
            }
        });
    }

    /**
     * 请求门店销售员今日数据
     */
    private void reqDataBySale() {
        String strURL = "http://backend.example//api/CommonApi?API=ManGetsalesTodayData_Robin&UserID=" + UserID;
        volleyReqSure(strURL, rf_refresh, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                magSaleFormInfo = JSON.parseObject(s, MagSaleFormInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first means an empty response leaves the list empty rather than
                        // keeping old rows.
                        magSaleFormData.clear();
                        // The no-result frame is shown only when the response has no records;
                        // otherwise it is hidden.
                        if (magSaleFormInfo.getApiParamObj().size() == 0) {
                            fl_no_result.setVisibility(View.VISIBLE);
                        } else {
                            fl_no_result.setVisibility(View.GONE);
                            magSaleFormData.addAll(magSaleFormInfo.getApiParamObj());
                        }
                        if (customSaleFormAdapter == null) {
                            customSaleFormAdapter = new CustomSaleFormAdapter();
                            lv_sales_form.setAdapter(customSaleFormAdapter);
                        } else {
                            customSaleFormAdapter.notifyDataSetChanged();
                        }
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the previous rows stay visible and only the spinner stops, with a
                // toast.
                rf_refresh.setRefreshing(false);
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    /**
     * 每行一个销售员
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
            // The position doubles as the id, since the rows carry no id used by the list.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when there is no recycled view; recycled rows reuse the
            // holder stored in their tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(UIUtils.getContext(), R.layout.listview_mag_sale_form, null);
                viewHolder.mTv_sale_name = (TextView) convertView.findViewById(R.id.tv_sale_name);
                viewHolder.mReceive_num = (TextView) convertView.findViewById(R.id.receive_num);
                viewHolder.mFollow_num = (TextView) convertView.findViewById(R.id.follow_num);
                viewHolder.mTurnover_num = (TextView) convertView.findViewById(R.id.turnover_num);
                viewHolder.mLose_num = (TextView) convertView.findViewById(R.id.lose_num);
                viewHolder.mLl_history_data = (LinearLayout) convertView.findViewById(R.id.ll_history_data);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            MagSaleFormInfo.ApiParamObjBean item = magSaleFormData.get(position);
            viewHolder.mTv_sale_name.setText(item.getRealName());
            viewHolder.mReceive_num.setText(String.valueOf(item.getRecCount()));
            viewHolder.mFollow_num.setText(String.valueOf(item.getTracCount()));
            viewHolder.mTurnover_num.setText(String.valueOf(item.getDealCount()));
            viewHolder.mLose_num.setText(String.valueOf(item.getDefeatCount()));
            // The listener is set again on every bind, so a recycled row opens the salesperson now
            // at its position.
            viewHolder.mLl_history_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UIUtils.getContext(), SaleHistoryActivity.class);
                    // The list is read at click time, so the ID comes from the current data for
                    // that position.
                    intent.putExtra("SalesID", magSaleFormData.get(position).getID());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            private TextView mTv_sale_name;//销售人员名字
            private TextView mReceive_num;//接待
            private TextView mFollow_num;//跟进
            private TextView mTurnover_num;//成交
            private TextView mLose_num;//战败
            private LinearLayout mLl_history_data;//查看历史
        }
    }
}
