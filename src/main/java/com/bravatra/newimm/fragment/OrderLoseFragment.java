/*
 * Shows the salesperson's order-defeat applications, 20 per page, with pull-to-refresh, load-more
 * and an approval tag on each row. initData and each pull reset page to 1, and each load-more
 * increments it. All three call requestData, which either replaces or appends to orderLoseData
 * behind one CustomOrderLoseAdapter. The adapter reads orderLoseData directly, so each change to
 * that list is followed by notifyDataSetChanged. Tapping a row opens the customer detail screen
 * and passes an IsSubmitApprove flag for applications still under review.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravatra.newimm.R;
import com.bravatra.newimm.act.ClientDetailAct;
import com.bravatra.newimm.bean.OrderLoseInfo;
import com.bravatra.newimm.utils.CommonUtil;
import com.bravatra.newimm.utils.NumberUtils;
import com.bravatra.newimm.utils.SPUtils;
import com.bravatra.newimm.utils.UIUtils;
import com.bravatra.newimm.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单战败 (SellLoseApproveActivity第1页): 销售员自己提交的订单战败申请及审批状态
 * (审核中/已确认/不通过), 与ClientLoseFragment的客户战败相对.
 */
public class OrderLoseFragment extends BaseFragment {
    private ListView mLv_order_lose;
    /**
     * Created by the first requestData call and reused afterwards; it is the adapter's only data
     * source.
     */
    private List<OrderLoseInfo.ApiParamObjEntity> orderLoseData;
    private CustomOrderLoseAdapter customOrderLoseAdapter;
    private OrderLoseInfo orderLoseInfo;
    private RefreshLayout rf_refresh;
    private FrameLayout fl_no_result;
    /**
     * Read from preferences in initView and sent as SalesID in each page request.
     */
    String SalesID;
    /**
     * Index of the last page requested, starting at 1. Load-more raises it, and a failed load-more
     * lowers it back.
     */
    int page;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_lose, container, false);
        mLv_order_lose = (ListView) view.findViewById(R.id.lv_order_lose);
        fl_no_result = (FrameLayout) view.findViewById(R.id.fl_no_result);
        rf_refresh = (RefreshLayout) view.findViewById(R.id.rf_refresh);
        SalesID = SPUtils.getString(UIUtils.getContext(), "UserID", "");
        return view;
    }

    @Override
    public void initData() {
        page = 1;
        rf_refresh.post(new Runnable() {
            @Override
            public void run() {
                rf_refresh.setRefreshing(true);
                requestData(page);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        rf_refresh.setColorSchemeResources(R.color.biaotilan, R.color.red, R.color.green);
        rf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 1000 ms delay the refresh restarts from page 1 and calls
                // moreIsNull(false, 1). requestData makes the matching (true, 0) calls when no
                // further page exists.
                rf_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rf_refresh.setRefreshing(true);
                        page = 1;
                        rf_refresh.moreIsNull(false, 1);
                        requestData(page);
                    }
                }, 1000);
            }
        });
        // The refresh layout is enabled only when row 0 is the first visible row and its top sits
        // at or below the list's top padding. With no child rows the enabled state is left
        // unchanged. Returning false lets scrolling and clicks still reach the list.
        mLv_order_lose.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (mLv_order_lose != null && rf_refresh != null && mLv_order_lose.getChildAt(0) != null) {
                        Log.d("Measure", "listview.getListPaddingTop():" + mLv_order_lose.getListPaddingTop() + " listview.getTop():" + mLv_order_lose.getTop() + "listview.getChildAt(0).getTop():" + mLv_order_lose.getChildAt(0).getTop());
                        if (mLv_order_lose.getFirstVisiblePosition() == 0 && mLv_order_lose.getChildAt(0).getTop() >= mLv_order_lose.getListPaddingTop()) {
                            rf_refresh.setEnabled(true);
                        } else {
                            rf_refresh.setEnabled(false);
                        }
                    }
                }
                return false;
            }
        });
        // Load-more asks for the next page; requestData appends that page, and its error path
        // undoes this increment.
        rf_refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                page++;
                requestData(page);
            }
        });
        mLv_order_lose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the data size are ignored.
                if (position < orderLoseData.size()) {
                    Intent intent = new Intent(UIUtils.getContext(), ClientDetailAct.class);
                    intent.putExtra("CustomerID", orderLoseData.get(position).getCustomerID());
                    intent.putExtra("CarModel", orderLoseData.get(position).getCarModel());
                    intent.putExtra("CreateTime", orderLoseData.get(position).getCreateTime());
                    // 审核中的申请不能再次提交
                    if (orderLoseData.get(position).getState() == 0) {
                        intent.putExtra("IsSubmitApprove", 1);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    private void requestData(final int pageIndex) {
        if (orderLoseData == null) {
            orderLoseData = new ArrayList<>();
        }
        // The page size is 20 both in this URL and in the short-page check below, so the two must
        // change together.
        String strURL = "http://app.example/api/CommonApi?API=GetCustomerInfoForOrderDefeat&SalesID=" + SalesID
                + "&PageSize=" + 20 + "&PageIndex=" + pageIndex;
        volleyRequest(strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                orderLoseInfo = JSON.parseObject(response, OrderLoseInfo.class);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty page means different things. Past page 1 it only marks that no
                        // more pages exist and keeps the shown rows. On page 1 it clears any rows
                        // and shows the no-result frame.
                        if (orderLoseInfo.getApiParamObj().size() == 0) {
                            if (pageIndex > 1) {
                                rf_refresh.moreIsNull(true, 0);
                            } else {
                                if (customOrderLoseAdapter != null) {
                                    orderLoseData.clear();
                                    customOrderLoseAdapter.notifyDataSetChanged();
                                }
                                fl_no_result.setVisibility(View.VISIBLE);
                            }
                        } else {
                            fl_no_result.setVisibility(View.GONE);
                            // On the first non-empty result the list is filled and the adapter
                            // created. A first page of fewer than 20 rows, e.g. 7, already means
                            // there is nothing more to load.
                            if (customOrderLoseAdapter == null) {
                                orderLoseData.addAll(orderLoseInfo.getApiParamObj());
                                customOrderLoseAdapter = new CustomOrderLoseAdapter();
                                mLv_order_lose.setAdapter(customOrderLoseAdapter);
                                if (orderLoseInfo.getApiParamObj().size() < 20) {
                                    rf_refresh.moreIsNull(true, 0);
                                }
                            } else {
                                // Later results replace the rows when pageIndex is 1 (a refresh)
                                // and append otherwise. Example: page 2 adds rows 21 to 40 after
                                // the first 20.
                                if (pageIndex <= 1) {
                                    orderLoseData.clear();
                                }
                                orderLoseData.addAll(orderLoseInfo.getApiParamObj());
                                customOrderLoseAdapter.notifyDataSetChanged();
                                rf_refresh.setLoading(false);
                            }
                        }
                        rf_refresh.setRefreshing(false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a failed load-more, page is rolled back only if it still equals the failed
                // page, so a refresh that reset page to 1 in the meantime is not undone. Example:
                // page 3 fails while page is 3, so page becomes 2 and the next load asks for page
                // 3 again.
                rf_refresh.setRefreshing(false);
                if (pageIndex > 1) {
                    if (page == pageIndex) {
                        page--;
                    }
                    rf_refresh.setLoading(false);
                }
                UIUtils.showToastSafe("网络请求失败");
            }
        });
    }

    /**
     * Caches one row's views; it is stored as the row view's tag so recycled rows skip
     * findViewById.
     */
    static class ViewHolder {
        private TextView tv_client_name;
        private TextView tv_client_phoneNumber;
        private TextView tv_car_type;
        private TextView tv_handle_time;
        private ImageView iv_apply_tag;
    }

    class CustomOrderLoseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orderLoseData.size();
        }

        @Override
        public Object getItem(int position) {
            return orderLoseData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply the positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.listview_client_lose, null);
                viewHolder.tv_client_name = (TextView) convertView.findViewById(R.id.tv_client_name);
                viewHolder.tv_client_phoneNumber = (TextView) convertView.findViewById(R.id.tv_client_phoneNumber);
                viewHolder.tv_car_type = (TextView) convertView.findViewById(R.id.tv_car_type);
                viewHolder.tv_handle_time = (TextView) convertView.findViewById(R.id.tv_handle_time);
                viewHolder.iv_apply_tag = (ImageView) convertView.findViewById(R.id.iv_client_tag_approve);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            OrderLoseInfo.ApiParamObjEntity item = orderLoseData.get(position);
            viewHolder.tv_client_name.setText(item.getName());
            // Only 11-character numbers go through NumberUtils.parsePhoneNumber; anything else,
            // including null, is shown as is.
            if (item.getTel() != null && item.getTel().length() == 11) {
                viewHolder.tv_client_phoneNumber.setText(NumberUtils.parsePhoneNumber(item.getTel()));
            } else {
                viewHolder.tv_client_phoneNumber.setText(item.getTel());
            }
            viewHolder.tv_car_type.setText(item.getCarModel());
            viewHolder.tv_handle_time.setText(CommonUtil.changeTime(item.getCreateTime()));
            //审核中、已确认、不通过
            if (item.getState() == 0) {
                viewHolder.iv_apply_tag.setVisibility(View.VISIBLE);
                viewHolder.iv_apply_tag.setImageResource(R.drawable.shenhezhong);
            } else if (item.getState() == 1) {
                viewHolder.iv_apply_tag.setVisibility(View.VISIBLE);
                viewHolder.iv_apply_tag.setImageResource(R.drawable.yiqueren);
            } else if (item.getState() == 2) {
                viewHolder.iv_apply_tag.setVisibility(View.VISIBLE);
                viewHolder.iv_apply_tag.setImageResource(R.drawable.butongguo);
            } else {
                viewHolder.iv_apply_tag.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
